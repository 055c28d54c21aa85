package net.minecraft;

/** Stand-in for Minecraft b1.7.3's inventory screen: the player's handler on a grey background. */
public class class_585 extends class_293 {
    public class_585(class_54 player) {
        super(player.playerHandler);
    }

    /** Paints the background and the icon of each slot that has one. */
    @Override
    protected void method_984(float tickDelta) {
        int x = (field_152 - backgroundWidth) / 2;
        int y = (field_153 - backgroundHeight) / 2;
        method_1932(x, y, x + backgroundWidth, y + backgroundHeight, 0xffc6c6c6);
        for (class_133 slot : field_1154.field_2734) {
            int left = x + slot.field_500, top = y + slot.field_501;
            if (slot.method_471() >= 0) method_1932(left, top, left + 16, top + 16, 0xff5050a0);
        }
    }
}
