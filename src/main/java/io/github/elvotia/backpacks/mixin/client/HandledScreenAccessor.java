/*
 * Exposes a class_293 screen's field_1154 handler, which the screen mixins read to reach its slot
 * list.
 */
package io.github.elvotia.backpacks.mixin.client;

import net.minecraft.class_293;
import net.minecraft.class_71;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_293.class)
public interface HandledScreenAccessor {
	@Accessor("field_1154")
	class_71 elvotiaBackpacks$getHandler();
}
