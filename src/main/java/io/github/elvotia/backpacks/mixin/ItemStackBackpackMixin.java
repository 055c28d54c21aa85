/*
 * Gives every stack a fixed array of backpack contents and an active flag, and keeps both through
 * NBT writes and reads, copies and splits. Writing stores each non-empty slot under its own
 * indexed key plus the flag, and reading rebuilds the array from those keys. Copies duplicate the
 * contents via BackpackContents.copy. Splits move them with BackpackContents.transfer, hand the
 * active flag to the new stack, and leave the source inactive.
 */
package io.github.elvotia.backpacks.mixin;

import io.github.elvotia.backpacks.backpack.BackpackContents;
import io.github.elvotia.backpacks.backpack.BackpackInventory;
import io.github.elvotia.backpacks.backpack.BackpackStackData;

import net.minecraft.class_31;
import net.minecraft.class_8;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_31.class)
public abstract class ItemStackBackpackMixin implements BackpackStackData {
    /**
     * Allocated with MAX_SIZE slots on every stack, whatever its item.
     */
    @Unique
    private class_31[] elvotiaBackpacks$contents = new class_31[BackpackInventory.MAX_SIZE];

    @Unique
    private boolean elvotiaBackpacks$active;

    @Override
    public class_31[] elvotiaBackpacks$getContents() {
        return elvotiaBackpacks$contents;
    }

    @Override
    public boolean elvotiaBackpacks$isActive() {
        return elvotiaBackpacks$active;
    }

    @Override
    public void elvotiaBackpacks$setActive(boolean active) {
        elvotiaBackpacks$active = active;
    }

    @Inject(method = "method_706", at = @At("TAIL"))
    private void elvotiaBackpacks$writeContents(class_8 nbt, CallbackInfoReturnable<class_8> cir) {
        for (int slot = 0; slot < elvotiaBackpacks$contents.length; slot++) {
            class_31 contents = elvotiaBackpacks$contents[slot];
            // Empty slots get no key, so a stack with no contents adds only the active flag.
            if (contents == null) {
                continue;
            }
            class_8 stored = new class_8();
            // Each stored stack is written through this same method, so its own contents and flag
            // are nested inside its entry.
            contents.method_706(stored);
            nbt.method_1018("ElvotiaBackpack" + slot, stored);
        }
        nbt.method_1021("ElvotiaBackpackActive", elvotiaBackpacks$active);
    }

    @Inject(method = "method_713", at = @At("TAIL"))
    private void elvotiaBackpacks$readContents(class_8 nbt, CallbackInfo ci) {
        // The array is replaced first so that slots missing from the NBT end up empty rather than
        // keeping what this stack held before.
        elvotiaBackpacks$contents = new class_31[BackpackInventory.MAX_SIZE];
        elvotiaBackpacks$active = nbt.method_1035("ElvotiaBackpackActive");
        for (int slot = 0; slot < elvotiaBackpacks$contents.length; slot++) {
            // Keys ElvotiaBackpack0 to ElvotiaBackpack17 must match the names used by the
            // write loop.
            String key = "ElvotiaBackpack" + slot;
            if (nbt.method_1023(key)) {
                elvotiaBackpacks$contents[slot] = new class_31(nbt.method_1033(key));
            }
        }
    }

    /**
     * A copy keeps this stack's contents and its active flag on the new stack.
     */
    @Inject(method = "method_724", at = @At("RETURN"))
    private void elvotiaBackpacks$copyContents(CallbackInfoReturnable<class_31> cir) {
        elvotiaBackpacks$copyInto(cir.getReturnValue(), false);
    }

    /**
     * On a split, the returned stack first takes the contents by transfer and inherits the active
     * flag, and only then is this stack set inactive. A null result leaves both unchanged.
     */
    @Inject(method = "method_695", at = @At("RETURN"))
    private void elvotiaBackpacks$transferSplitContents(int amount, CallbackInfoReturnable<class_31> cir) {
        class_31 result = cir.getReturnValue();
        elvotiaBackpacks$copyInto(result, true);
        if (result != null) {
            elvotiaBackpacks$active = false;
        }
    }

    @Unique
    private void elvotiaBackpacks$copyInto(class_31 result, boolean transfer) {
        if (result == null) {
            return;
        }
        // The cast holds because this mixin adds BackpackStackData to every class_31.
        class_31[] copied = ((BackpackStackData) result).elvotiaBackpacks$getContents();
        if (transfer) {
            BackpackContents.transfer(elvotiaBackpacks$contents, copied);
        } else {
            BackpackContents.copy(elvotiaBackpacks$contents, copied);
        }
        ((BackpackStackData) result).elvotiaBackpacks$setActive(elvotiaBackpacks$active);
    }
}
