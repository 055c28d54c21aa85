/*
 * Finds the index of the first list entry that matches isSidecar, or returns slots.size() when
 * none match, so the result works as the exclusive end of the range before it.
 */
package io.github.elvotia.backpacks.backpack;

import java.util.List;
import java.util.function.Predicate;

public final class BackpackSlotRanges {
    private BackpackSlotRanges() {
    }

    public static <T> int firstSidecarIndex(List<T> slots, Predicate<T> isSidecar) {
        for (int index = 0; index < slots.size(); index++) {
            if (isSidecar.test(slots.get(index))) return index;
        }
        return slots.size();
    }
}
