/*
 * Adds backpack slots to handlers in two places: at the end of the class_277 constructor with the
 * given inventory, and as a check at the start of class_71.method_2076 for any handler.
 */
package io.github.elvotia.backpacks.mixin;

import io.github.elvotia.backpacks.backpack.BackpackSlots;

import net.minecraft.class_136;
import net.minecraft.class_277;
import net.minecraft.class_633;
import net.minecraft.class_71;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class BackpackHandlerMixin {
    private BackpackHandlerMixin() {
    }

    /**
     * Priority 1100 is above the Mixin default of 1000, and order 900 places this injection ahead
     * of default-order injections at the same point.
     */
    @Mixin(value = class_277.class, priority = 1100)
    public static abstract class PlayerHandler extends class_71 {
        @Inject(method = "<init>(Lnet/minecraft/class_136;Z)V", at = @At("TAIL"), order = 900)
        private void elvotiaBackpacks$addBackpackSlots(class_136 inventory, boolean remote, CallbackInfo ci) {
            BackpackSlots.add(this, inventory);
        }
    }

    @Mixin(class_71.class)
    public static abstract class AnyHandler {
        /**
         * require = 0 lets loading continue even if this target is not found, and the slots then
         * depend on the other hooks.
         */
        @Inject(method = "method_2076", at = @At("HEAD"), require = 0)
        private void elvotiaBackpacks$ensureBackpackSlots(class_633 listener, CallbackInfo ci) {
            BackpackSlots.ensure((class_71) (Object) this);
        }
    }
}
