/*
 * Lets code outside class_71 call its method_2079 to add a class_133.
 */
package io.github.elvotia.backpacks.mixin;

import net.minecraft.class_133;
import net.minecraft.class_71;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_71.class)
public interface ScreenHandlerAccessor {
    @Invoker("method_2079")
    void elvotiaBackpacks$addSlot(class_133 slot);
}
