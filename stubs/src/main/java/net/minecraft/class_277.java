package net.minecraft;

/** Stand-in for Minecraft b1.7.3's player screen handler: the inventory's armor and main slots. */
public class class_277 extends class_71 {
    public class_277(class_136 inventory, boolean remote) {
        for (int slot = 0; slot < 4; slot++) method_2079(new class_133(inventory, 39 - slot, 8, 8 + slot * 18));
        for (int slot = 9; slot < 36; slot++) method_2079(new class_133(inventory, slot, 8 + slot % 9 * 18, 66 + slot / 9 * 18));
        for (int slot = 0; slot < 9; slot++) method_2079(new class_133(inventory, slot, 8 + slot * 18, 142));
    }
}
