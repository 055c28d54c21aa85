/*
 * Creates the three backpack items during item registration and stores them in static fields for
 * recipes and loot. It then registers the accessory slot and logs whether the accessory library is
 * present.
 */
package io.github.elvotia.backpacks.event;

import io.github.elvotia.backpacks.ElvotiaBackpacks;
import io.github.elvotia.backpacks.compat.BackpackIntegrations;

import java.lang.invoke.MethodHandles;

import net.mine_diver.unsafeevents.listener.EventListener;
import net.minecraft.class_124;
import net.modificationstation.stationapi.api.event.registry.ItemRegistryEvent;
import net.modificationstation.stationapi.api.mod.entrypoint.EntrypointManager;

public final class BackpackItems {
    /**
     * Null until the item registry event runs, so readers must run after it.
     */
    public static class_124 BACKPACK;
    public static class_124 CHEST_BACKPACK;
    public static class_124 DOUBLE_CHEST_BACKPACK;

    static {
        EntrypointManager.registerLookup(MethodHandles.lookup());
    }

    @EventListener
    private static void registerItems(ItemRegistryEvent event) {
        // Base capacities are 6, 12 and 18, and the config profile maps them to the capacities
        // actually shown.
        BACKPACK = backpack("small_backpack", 6);
        CHEST_BACKPACK = backpack("backpack", 12);
        DOUBLE_CHEST_BACKPACK = backpack("large_backpack", 18);

        BackpackIntegrations.registerSlots();
        ElvotiaBackpacks.LOGGER.info(
                "Registered three backpacks. Accessory API integration: {}.",
                BackpackIntegrations.accessoryApiLoaded() ? "enabled" : "not installed"
        );
    }

    /**
     * The same namespaced id serves as both registry id and translation key. Which item class gets
     * built is left to BackpackIntegrations.
     */
    private static class_124 backpack(String id, int capacity) {
        return BackpackIntegrations.createBackpack(ElvotiaBackpacks.NAMESPACE.id(id), capacity)
                .setTranslationKey(ElvotiaBackpacks.NAMESPACE.id(id));
    }
}
