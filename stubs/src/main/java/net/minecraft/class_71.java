package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft b1.7.3's screen handler: its slots, listeners and slot clicks. */
public class class_71 {
    public List<class_133> field_2734 = new ArrayList<>();
    public int field_2735;
    public final List<class_633> listeners = new ArrayList<>();

    protected void method_2079(class_133 slot) {
        slot.field_499 = field_2734.size();
        field_2734.add(slot);
    }

    public void method_2076(class_633 listener) {
        listeners.add(listener);
    }

    /**
     * A click on a slot with the cursor stack: left picks up, puts down, merges or swaps; right takes
     * half or puts one; shift moves the stack into the player's inventory; slot -999 drops the cursor.
     */
    public class_31 onSlotClick(int slotId, int button, boolean shift, class_54 player) {
        class_136 playerInventory = player.field_519;
        class_31 cursor = playerInventory.cursor;
        if (slotId == -999) {
            playerInventory.cursor = null;
            return cursor;
        }
        class_133 slot = field_2734.get(slotId);
        class_134 inventory = slot.field_503;
        class_31 held = inventory.method_954(slot.index);
        if (shift) {
            if (held == null) return null;
            class_31 taken = inventory.method_949(slot.index, held.field_751);
            if (!playerInventory.method_671(taken)) inventory.method_950(slot.index, taken);
        } else if (cursor == null) {
            if (held != null) {
                playerInventory.cursor = inventory.method_949(slot.index, button == 0 ? held.field_751 : (held.field_751 + 1) / 2);
            }
        } else if (slot.method_477(cursor)) {
            int amount = Math.min(button == 0 ? cursor.field_751 : 1, inventory.method_953());
            if (held == null) {
                inventory.method_950(slot.index, cursor.method_695(amount));
            } else if (held.method_694() == cursor.method_694()) {
                int max = Math.min(inventory.method_953(), held.method_694().maxCount());
                int moved = Math.max(0, Math.min(amount, max - held.field_751));
                held.field_751 += moved;
                cursor.field_751 -= moved;
                inventory.method_947();
            } else if (button == 0) {
                inventory.method_950(slot.index, cursor);
                playerInventory.cursor = held;
            }
            if (cursor.field_751 == 0) playerInventory.cursor = null;
        }
        return held;
    }
}
