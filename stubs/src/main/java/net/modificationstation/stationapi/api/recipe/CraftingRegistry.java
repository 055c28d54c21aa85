package net.modificationstation.stationapi.api.recipe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_31;

/** Stand-in for StationAPI's crafting registry and the game's 3x3 crafting with the recipes it holds. */
public final class CraftingRegistry {
    public static final List<ShapedRecipe> SHAPED = new ArrayList<>();

    private CraftingRegistry() {
    }

    /** The grid's items row by row from the top left; null is an empty cell. */
    public record ShapedRecipe(class_31 output, class_124[] grid) {
    }

    /** Rows of the pattern, then char and stack pairs; a space is an empty cell. */
    public static void addShapedRecipe(class_31 output, Object... recipe) {
        int index = 0;
        List<String> rows = new ArrayList<>();
        while (recipe[index] instanceof String row) {
            rows.add(row);
            index++;
        }
        Map<Character, class_124> keys = new HashMap<>();
        for (; index < recipe.length; index += 2) keys.put((Character) recipe[index], ((class_31) recipe[index + 1]).method_694());
        class_124[] grid = new class_124[9];
        for (int row = 0; row < rows.size(); row++) {
            for (int column = 0; column < rows.get(row).length(); column++) grid[row * 3 + column] = keys.get(rows.get(row).charAt(column));
        }
        SHAPED.add(new ShapedRecipe(output, grid));
    }

    /** The output of the shaped recipe that the 3x3 grid matches, or null. */
    public static class_31 craft(class_31[] grid) {
        for (ShapedRecipe recipe : SHAPED) {
            boolean matches = true;
            for (int cell = 0; cell < 9; cell++) matches &= recipe.grid[cell] == (grid[cell] == null ? null : grid[cell].method_694());
            if (matches) return recipe.output.method_724();
        }
        return null;
    }
}
