package net.minecraft;

/** Stand-in for Minecraft b1.7.3's world; only its remote flag is read. */
public class class_18 {
    public boolean field_180;
}
