package net.minecraft.client;

import net.minecraft.class_31;
import net.minecraft.class_54;

/** Stand-in for Minecraft b1.7.3's singleplayer interaction manager: slot clicks go to the player's open handler. */
public class InteractionManager {
    public class_31 method_1708(int syncId, int slotId, int button, boolean shift, class_54 player) {
        return player.field_520.onSlotClick(slotId, button, shift, player);
    }
}
