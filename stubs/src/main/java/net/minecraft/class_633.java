package net.minecraft;

/** Stand-in for Minecraft b1.7.3's screen handler listener. */
public interface class_633 {
}
