/*
 * Per-stack backpack state: the slot contents array and the active flag that findBackpack checks
 * when it picks the carried backpack.
 */
package io.github.elvotia.backpacks.backpack;

import net.minecraft.class_31;

public interface BackpackStackData {
    class_31[] elvotiaBackpacks$getContents();

    boolean elvotiaBackpacks$isActive();

    void elvotiaBackpacks$setActive(boolean active);
}
