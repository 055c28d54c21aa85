/*
 * Changes backpack behavior depending on whether the accessoryapi mod is loaded, checked once when
 * the class loads. With it, item creation, slot registration and lookup of the equipped backpack
 * go to AccessoryIntegration. Without it, a backpack is any BackpackItem stack in the player's
 * field_519 that is flagged active, and toggleCarriedBackpack clears every other flag.
 */
package io.github.elvotia.backpacks.compat;

import io.github.elvotia.backpacks.backpack.BackpackStackData;
import io.github.elvotia.backpacks.compat.accessory.AccessoryIntegration;
import io.github.elvotia.backpacks.item.BackpackItem;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_31;
import net.minecraft.class_54;
import net.modificationstation.stationapi.api.util.Identifier;

public final class BackpackIntegrations {
    private static final boolean ACCESSORY_API = FabricLoader.getInstance().isModLoaded("accessoryapi");

    private BackpackIntegrations() {
    }

    public static BackpackItem createBackpack(Identifier id, int capacity) {
        return ACCESSORY_API ? AccessoryIntegration.createBackpack(id, capacity) : new BackpackItem(id, capacity);
    }

    public static void registerSlots() {
        if (ACCESSORY_API) AccessoryIntegration.registerSlot();
    }

    public static boolean accessoryApiLoaded() {
        return ACCESSORY_API;
    }

    public static class_31 findBackpack(class_54 player) {
        if (ACCESSORY_API) return AccessoryIntegration.findEquipped(player);
        // Scans in slot order and returns the first active BackpackItem stack, or null if there is
        // none.
        for (int slot = 0; slot < player.field_519.method_948(); slot++) {
            class_31 stack = player.field_519.method_954(slot);
            if (stack != null && stack.method_694() instanceof BackpackItem
                    && ((BackpackStackData) (Object) stack).elvotiaBackpacks$isActive()) {
                return stack;
            }
        }
        return null;
    }

    public static boolean toggleCarriedBackpack(class_54 player, class_31 selected) {
        // Toggling is unavailable when the accessory API is loaded, and this is reported as false.
        if (ACCESSORY_API) return false;
        BackpackStackData selectedData = (BackpackStackData) (Object) selected;
        // The new state is read before the loop clears every flag, including selected's own flag
        // if it lies in field_519.
        boolean activate = !selectedData.elvotiaBackpacks$isActive();
        for (int slot = 0; slot < player.field_519.method_948(); slot++) {
            class_31 stack = player.field_519.method_954(slot);
            if (stack != null && stack.method_694() instanceof BackpackItem) {
                ((BackpackStackData) (Object) stack).elvotiaBackpacks$setActive(false);
            }
        }
        // Only selected is set afterwards, so activating one backpack deactivates all others, and
        // toggling an active one leaves none active.
        selectedData.elvotiaBackpacks$setActive(activate);
        player.field_519.method_947();
        // Returns the selected backpack's new state.
        return activate;
    }
}
