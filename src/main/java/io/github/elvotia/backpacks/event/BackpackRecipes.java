/*
 * Adds shaped crafting recipes for the three backpacks, but only while shaped recipes are being
 * registered and the config allows crafting.
 */
package io.github.elvotia.backpacks.event;

import io.github.elvotia.backpacks.config.BackpackConfig;

import java.lang.invoke.MethodHandles;

import net.mine_diver.unsafeevents.listener.EventListener;
import net.minecraft.class_124;
import net.minecraft.class_17;
import net.minecraft.class_31;
import net.modificationstation.stationapi.api.event.recipe.RecipeRegisterEvent;
import net.modificationstation.stationapi.api.mod.entrypoint.EntrypointManager;
import net.modificationstation.stationapi.api.recipe.CraftingRegistry;

public final class BackpackRecipes {
    static {
        EntrypointManager.registerLookup(MethodHandles.lookup());
    }

    @EventListener
    private static void registerRecipes(RecipeRegisterEvent event) {
        // The event fires for each recipe type, so returning on every other type means the three
        // recipes are added only in the shaped-crafting pass.
        if (RecipeRegisterEvent.Vanilla.fromType(event.recipeId) != RecipeRegisterEvent.Vanilla.CRAFTING_SHAPED) {
            return;
        }
        // Checked at registration time, so a later config change does not add or remove recipes
        // here.
        if (!BackpackConfig.allowCrafting()) {
            return;
        }

        // First tier puts 's' on the top corners and 'l' on both sides and across the whole bottom
        // row, leaving the top middle and the center empty.
        CraftingRegistry.addShapedRecipe(new class_31(BackpackItems.BACKPACK), "s s", "l l", "lll",
                'l', new class_31(class_124.field_406), 's', new class_31(class_124.field_384));
        // Second tier fills all nine cells using five ingredient keys.
        CraftingRegistry.addShapedRecipe(new class_31(BackpackItems.CHEST_BACKPACK), "sws", "ici", "lwl",
                'i', new class_31(class_124.field_478), 'l', new class_31(class_124.field_406),
                's', new class_31(class_124.field_384), 'w', new class_31(class_17.field_1876),
                'c', new class_31(class_17.field_1895));
        // Third tier keeps the second tier's 's', 'w', 'l' and 'c' keys, swaps 'i' for 'd', and
        // uses 'c' twice.
        CraftingRegistry.addShapedRecipe(new class_31(BackpackItems.DOUBLE_CHEST_BACKPACK), "sws", "dcd", "lcl",
                'd', new class_31(class_124.field_477), 's', new class_31(class_124.field_384),
                'w', new class_31(class_17.field_1876), 'l', new class_31(class_124.field_406),
                'c', new class_31(class_17.field_1895));
    }
}
