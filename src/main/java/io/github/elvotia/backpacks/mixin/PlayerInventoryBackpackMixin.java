package io.github.elvotia.backpacks.mixin;

import io.github.elvotia.backpacks.item.BackpackItem;

import net.minecraft.class_136;
import net.minecraft.class_31;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_136.class)
public abstract class PlayerInventoryBackpackMixin {
    @Shadow
    public class_31[] field_745;

    @Shadow
    public abstract void method_947();

    /**
     * Places a picked-up backpack into the first empty main slot as a full copy, so the
     * stack keeps its stored contents. If no slot is free, the normal pickup runs.
     */
    @Inject(method = "method_671", at = @At("HEAD"), cancellable = true)
    private void elvotiaBackpacks$preservePickedUpBackpack(class_31 stack, CallbackInfoReturnable<Boolean> cir) {
        if (stack == null || !(stack.method_694() instanceof BackpackItem)) {
            return;
        }

        // Scans only field_745; with no null slot the method returns without cancelling, so the
        // normal pickup runs.
        for (int slot = 0; slot < field_745.length; slot++) {
            if (field_745[slot] == null) {
                // The copy carries stored contents through ItemStackBackpackMixin; the source's
                // field_751 is then set to 0.
                class_31 pickedUp = stack.method_724();
                pickedUp.field_752 = 5;
                field_745[slot] = pickedUp;
                stack.field_751 = 0;
                method_947();
                // Setting a return value cancels the original method, so the vanilla pickup is
                // skipped.
                cir.setReturnValue(true);
                return;
            }
        }
    }
}
