/*
 * Static accessor for Minecraft's field_2791; Mixin replaces the body, so the AssertionError is
 * reached only if the accessor is not applied.
 */
package io.github.elvotia.backpacks.mixin.client;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Minecraft.class)
public interface MinecraftAccessor {
	@Accessor("field_2791")
	static Minecraft elvotiaBackpacks$getInstance() {
		throw new AssertionError();
	}
}
