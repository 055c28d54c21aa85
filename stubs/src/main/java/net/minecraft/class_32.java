package net.minecraft;

import java.awt.image.BufferedImage;

/** Stand-in for Minecraft b1.7.3's screen; it fills rectangles of the frame that the stand-in renderer keeps. */
public class class_32 {
    /** The rendered frame, one pixel per GUI pixel. */
    public static final BufferedImage FRAME = new BufferedImage(427, 240, BufferedImage.TYPE_INT_RGB);

    public int field_152 = FRAME.getWidth();
    public int field_153 = FRAME.getHeight();

    public void method_1932(int left, int top, int right, int bottom, int colour) {
        fill(left, top, right, bottom, colour);
    }

    public static void fill(int left, int top, int right, int bottom, int colour) {
        for (int x = Math.max(0, left); x < Math.min(FRAME.getWidth(), right); x++) {
            for (int y = Math.max(0, top); y < Math.min(FRAME.getHeight(), bottom); y++) FRAME.setRGB(x, y, colour);
        }
    }
}
