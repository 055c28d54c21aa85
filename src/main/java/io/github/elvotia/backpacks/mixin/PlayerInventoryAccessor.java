/*
 * Exposes class_136's field_748 so code can read the class_54 held by an inventory.
 */
package io.github.elvotia.backpacks.mixin;

import net.minecraft.class_136;
import net.minecraft.class_54;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_136.class)
public interface PlayerInventoryAccessor {
    @Accessor("field_748")
    class_54 elvotiaBackpacks$getPlayer();
}
