/*
 * A class_133 bound to one BackpackInventory index that accepts a stack only while that index is
 * within the backpack's current capacity.
 */
package io.github.elvotia.backpacks.backpack;

import io.github.elvotia.backpacks.item.BackpackItem;

import net.minecraft.class_133;
import net.minecraft.class_31;

public final class BackpackSlot extends class_133 {
    private final BackpackInventory backpack;
    /**
     * Kept separately so that BackpackSlots can read each slot's backpack position when it
     * rebuilds the layout.
     */
    private final int backpackIndex;

    public BackpackSlot(BackpackInventory inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        backpack = inventory;
        backpackIndex = index;
    }

    public int backpackIndex() {
        return backpackIndex;
    }

    @Override
    public boolean method_477(class_31 stack) {
        // Rejects BackpackItem stacks, matching the check in BackpackInventory.method_950.
        return backpack.isActiveSlot(backpackIndex)
                && (stack == null || !(stack.method_694() instanceof BackpackItem));
    }
}
