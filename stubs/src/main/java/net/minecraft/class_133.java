package net.minecraft;

/** Stand-in for Minecraft b1.7.3's slot: one index of an inventory, placed at an offset in a screen. */
public class class_133 {
    public final class_134 field_503;
    public final int index;
    public int field_499;
    public int field_500;
    public int field_501;

    public class_133(class_134 inventory, int index, int x, int y) {
        field_503 = inventory;
        this.index = index;
        field_500 = x;
        field_501 = y;
    }

    public boolean method_477(class_31 stack) {
        return true;
    }

    /** The icon drawn in the empty slot, -1 for none. */
    public int method_471() {
        return -1;
    }
}
