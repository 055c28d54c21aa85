/*
 * Exposes class_133's field_503 so code can read the class_134 that a slot points at.
 */
package io.github.elvotia.backpacks.mixin;

import net.minecraft.class_133;
import net.minecraft.class_134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_133.class)
public interface SlotInventoryAccessor {
    @Accessor("field_503")
    class_134 elvotiaBackpacks$getInventory();
}
