/*
 * After class_54.method_1370 finishes, makes sure the player's class_277 handler carries backpack
 * slots for the player's field_519 inventory.
 */
package io.github.elvotia.backpacks.mixin;

import io.github.elvotia.backpacks.backpack.BackpackSlots;

import net.minecraft.class_277;
import net.minecraft.class_54;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_54.class)
public abstract class PlayerBackpackMixin {
    @Inject(method = "method_1370", at = @At("TAIL"))
    private void elvotiaBackpacks$refreshSlots(CallbackInfo ci) {
        class_54 player = (class_54) (Object) this;
        // Other handler types are skipped, so only a class_277 held in field_520 gets refreshed.
        if (player.field_520 instanceof class_277 handler) {
            BackpackSlots.ensure(handler, player.field_519);
        }
    }
}
