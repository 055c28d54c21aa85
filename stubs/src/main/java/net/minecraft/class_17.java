package net.minecraft;

/** Stand-in for Minecraft b1.7.3's block, reduced to the item that stands for it in a stack. */
public class class_17 {
    public static final class_17 field_1876 = new class_17();
    public static final class_17 field_1895 = new class_17();

    public final class_124 item = new class_124();
}
