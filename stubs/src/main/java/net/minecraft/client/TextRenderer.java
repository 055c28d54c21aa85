package net.minecraft.client;

import net.minecraft.class_32;

/** Stand-in for Minecraft b1.7.3's text renderer: each character but a space is a 5x7 block in the frame. */
public class TextRenderer {
    public void method_1906(String text, int x, int y, int colour) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != ' ') class_32.fill(x + i * 6, y, x + i * 6 + 5, y + 7, colour);
        }
    }
}
