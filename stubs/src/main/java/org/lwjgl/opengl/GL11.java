package org.lwjgl.opengl;

/** Stand-in for LWJGL 2's OpenGL 1.1 (a renderer): the calls do nothing; the stand-in screen draws into its frame. */
public final class GL11 {
    public static final int GL_LIGHTING = 0x0B50;

    private GL11() {
    }

    public static void glDisable(int capability) {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
    }
}
