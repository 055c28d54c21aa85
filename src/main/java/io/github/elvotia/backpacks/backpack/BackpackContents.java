/*
 * Moves slot arrays between holders: copy fills target from source, and transfer copies and then
 * clears every source slot.
 */
package io.github.elvotia.backpacks.backpack;

import net.minecraft.class_31;

public final class BackpackContents {
    private BackpackContents() {
    }

    public static void copy(class_31[] source, class_31[] target) {
        // Only the shorter length is written, so extra target slots keep their old values, and
        // transfer clears extra source slots without copying them.
        int length = Math.min(source.length, target.length);
        for (int slot = 0; slot < length; slot++) {
            // A null source slot writes null, and otherwise the slot receives the result of
            // method_724 on the source entry.
            target[slot] = source[slot] == null ? null : source[slot].method_724();
        }
    }

    public static void transfer(class_31[] source, class_31[] target) {
        copy(source, target);
        for (int slot = 0; slot < source.length; slot++) source[slot] = null;
    }
}
