/*
 * Runs after method_984 returns and walks the handler's field_2734 list, painting a 16×16 square
 * at the screen position of each slot whose method_471 equals UNITWEAKS_ARMOR_ICON. The mod check
 * at the start turns it into a no-op unless both mods are loaded.
 */
package io.github.elvotia.backpacks.mixin.client;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_133;
import net.minecraft.class_32;
import net.minecraft.class_585;
import net.minecraft.class_71;
import net.modificationstation.stationapi.mixin.item.client.HandledScreenAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When both accessoryapi and unitweaks are loaded, paints over the armor placeholder
 * icons of slots that use the unitweaks icon index, so the icon is not shown twice.
 */
@Mixin(class_585.class)
public abstract class AccessoryArmorIconCompatMixin extends class_32 {
	private static final int UNITWEAKS_ARMOR_ICON = 7_355_608;

	/**
	 * require = 0 lets the mixin apply even when method_984 cannot be matched; the injection is
	 * then simply absent.
	 */
	@Inject(method = "method_984", at = @At("RETURN"), require = 0)
	private void elvotiaBackpacks$removeDuplicateArmorIcons(float tickDelta, CallbackInfo ci) {
		FabricLoader loader = FabricLoader.getInstance();
		if (!loader.isModLoaded("accessoryapi") || !loader.isModLoaded("unitweaks")) {
			return;
		}

		HandledScreenAccessor dimensions = (HandledScreenAccessor) this;
		class_71 handler = ((io.github.elvotia.backpacks.mixin.client.HandledScreenAccessor) this).elvotiaBackpacks$getHandler();
		// Centres the background: with field_152 of 320 and a background width of 176, x is 72,
		// and each slot's offsets are added to it.
		int x = (field_152 - dimensions.stationapi_getBackgroundWidth()) / 2;
		int y = (field_153 - dimensions.stationapi_getBackgroundHeight()) / 2;

		for (Object object : handler.field_2734) {
			if (object instanceof class_133 slot && slot.method_471() == UNITWEAKS_ARMOR_ICON) {
				// The fill colour matches the slot interior grey drawn by BackpackScreenMixin's
				// drawSlot.
				method_1932(x + slot.field_500, y + slot.field_501,
						x + slot.field_500 + 16, y + slot.field_501 + 16, 0xff8b8b8b);
			}
		}
	}
}
