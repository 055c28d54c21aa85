/*
 * Turns some empty loot rolls into a Chest Backpack when dungeon loot is allowed.
 */
package io.github.elvotia.backpacks.mixin;

import io.github.elvotia.backpacks.config.BackpackConfig;
import io.github.elvotia.backpacks.event.BackpackItems;

import java.util.Random;

import net.minecraft.class_30;
import net.minecraft.class_31;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_30.class)
public abstract class DungeonLootMixin {
    @Inject(method = "method_115", at = @At("RETURN"), cancellable = true)
    private void elvotiaBackpacks$addBackpack(Random random, CallbackInfoReturnable<class_31> cir) {
        // Acts only when loot is allowed and the roll returned null. nextInt(20) == 0 then gives a
        // 1 in 20 chance, so about 5% of empty results become a second-tier backpack.
        if (!BackpackConfig.allowDungeonLoot() || cir.getReturnValue() != null || random.nextInt(20) != 0) {
            return;
        }
        cir.setReturnValue(new class_31(BackpackItems.CHEST_BACKPACK));
    }
}
