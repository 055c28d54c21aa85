/*
 * Makes sure a class_71 handler's field_2734 list holds one BackpackSlot for each of the 18
 * backpack indices, positioned for the current capacity. The one-argument ensure finds the
 * class_136 through the first class_133 whose inventory is one and then delegates, and add does
 * the same with a given inventory. Existing slots are moved in place and only missing indices are
 * appended, so calling it again after the capacity changes updates the layout.
 */
package io.github.elvotia.backpacks.backpack;

import io.github.elvotia.backpacks.client.BackpackPanelLayout;
import io.github.elvotia.backpacks.mixin.PlayerInventoryAccessor;
import io.github.elvotia.backpacks.mixin.ScreenHandlerAccessor;
import io.github.elvotia.backpacks.mixin.SlotInventoryAccessor;

import net.minecraft.class_133;
import net.minecraft.class_136;
import net.minecraft.class_54;
import net.minecraft.class_71;

public final class BackpackSlots {
    private BackpackSlots() {
    }

    public static void add(class_71 handler, class_136 inventory) {
        ensure(handler, inventory);
    }

    public static boolean ensure(class_71 handler) {
        // Returns false without adding anything when no slot belongs to a class_136.
        for (Object entry : handler.field_2734) {
            if (entry instanceof class_133 slot
                    && ((SlotInventoryAccessor) slot).elvotiaBackpacks$getInventory() instanceof class_136 inventory) {
                return ensure(handler, inventory);
            }
        }
        return false;
    }

    public static boolean ensure(class_71 handler, class_136 inventory) {
        class_54 player = ((PlayerInventoryAccessor) inventory).elvotiaBackpacks$getPlayer();
        BackpackInventory backpack = new BackpackInventory(player);
        int capacity = backpack.capacity();

        // Slots beyond the current capacity are moved far off-screen instead of being removed.
        boolean[] existing = new boolean[BackpackInventory.MAX_SIZE];
        for (Object entry : handler.field_2734) {
            if (!(entry instanceof BackpackSlot slot)) continue;
            int index = slot.backpackIndex();
            // Indices outside 0 to 17 are ignored and never marked as existing.
            if (index >= 0 && index < existing.length) {
                existing[index] = true;
                // Index i sits at x = -114 + (i % 6) * 18 and y = 20 + (i / 6) * 18, so index 7
                // with capacity 12 lands at x -96, y 38.
                slot.field_500 = index < capacity ? -114 + index % BackpackPanelLayout.COLUMNS * 18 : -10_000;
                slot.field_501 = index < capacity ? 20 + index / BackpackPanelLayout.COLUMNS * 18 : -10_000;
            }
        }

        ScreenHandlerAccessor accessor = (ScreenHandlerAccessor) handler;
        boolean added = false;
        // Appends only the indices not already present, so repeated calls do not add duplicates.
        for (int slot = 0; slot < BackpackInventory.MAX_SIZE; slot++) {
            if (existing[slot]) continue;
            int x = slot < capacity ? -114 + slot % BackpackPanelLayout.COLUMNS * 18 : -10_000;
            int y = slot < capacity ? 20 + slot / BackpackPanelLayout.COLUMNS * 18 : -10_000;
            accessor.elvotiaBackpacks$addSlot(new BackpackSlot(backpack, slot, x, y));
            added = true;
        }
        // True only when at least one slot was appended.
        return added;
    }
}
