package net.modificationstation.stationapi.api.event.recipe;

import java.util.Locale;

import net.modificationstation.stationapi.api.util.Identifier;

/** Stand-in for StationAPI's recipe event, posted once for each recipe type. */
public class RecipeRegisterEvent {
    public final Identifier recipeId;

    public RecipeRegisterEvent(Identifier recipeId) {
        this.recipeId = recipeId;
    }

    public enum Vanilla {
        CRAFTING_SHAPED, CRAFTING_SHAPELESS, SMELTING;

        public final Identifier type = Identifier.of("minecraft:" + name().toLowerCase(Locale.ROOT));

        public static Vanilla fromType(Identifier type) {
            for (Vanilla vanilla : values()) {
                if (vanilla.type.equals(type)) return vanilla;
            }
            return null;
        }
    }
}
