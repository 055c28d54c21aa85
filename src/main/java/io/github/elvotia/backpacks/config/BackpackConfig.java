/*
 * Config model filled by the config library and read through static accessors that the rest of the
 * mod calls. The constructor publishes itself in a static field. While that field is unset, each
 * accessor falls back to a default: crafting and dungeon loot on, panel on the left, and the
 * default capacities. Gameplay settings sit in a multiplayer-synced category and appearance
 * settings do not. Capacity values always pass through BackpackCapacityProfile.normalize before
 * use.
 */
package io.github.elvotia.backpacks.config;

import io.github.elvotia.backpacks.backpack.BackpackCapacityProfile;

import net.glasslauncher.mods.gcapi3.api.ConfigCategory;
import net.glasslauncher.mods.gcapi3.api.ConfigEntry;
import net.glasslauncher.mods.gcapi3.api.ConfigRoot;

public final class BackpackConfig {
    /**
     * Last constructed config, null until a constructor runs.
     */
    private static BackpackConfig instance;

    @ConfigRoot(value = "backpacks", visibleName = "Tam's Backpacks", nameKey = "config.elvotia_backpacks.title")
    public final General general = new General();

    /**
     * Each construction overwrites the static instance, so the accessors see the newest object.
     */
    public BackpackConfig() {
        instance = this;
    }

    /**
     * With no instance this returns true, but a present instance whose field is null returns
     * false, since Boolean.TRUE.equals(null) is false.
     */
    public static boolean allowCrafting() {
        return instance == null || Boolean.TRUE.equals(instance.general.gameplay.allowCrafting);
    }

    /**
     * Same rule as allowCrafting: true without an instance, false for a null value.
     */
    public static boolean allowDungeonLoot() {
        return instance == null || Boolean.TRUE.equals(instance.general.gameplay.allowDungeonLoot);
    }

    /**
     * Returns false both without an instance and for a null value, so the panel then goes on the
     * left.
     */
    public static boolean panelOnRight() {
        return instance != null && Boolean.TRUE.equals(instance.general.appearance.panelOnRight);
    }

    public static BackpackCapacityProfile capacityProfile() {
        // Any missing link falls back to a fresh Gameplay, so the field defaults 6, 12 and 18 are
        // normalized instead. The Integer fields are passed as they are, including null.
        Gameplay gameplay = instance == null || instance.general == null || instance.general.gameplay == null
                ? new Gameplay()
                : instance.general.gameplay;
        return BackpackCapacityProfile.normalize(
                gameplay.backpackCapacity,
                gameplay.chestBackpackCapacity,
                gameplay.doubleChestBackpackCapacity
        );
    }

    public static final class General {
        /**
         * multiplayerSynced = true marks this category for syncing in multiplayer, while the
         * Appearance category below lacks that flag.
         */
        @ConfigCategory(
                name = "Gameplay",
                nameKey = "config.elvotia_backpacks.gameplay",
                description = "Server-side backpack gameplay settings.",
                descriptionKey = "config.elvotia_backpacks.gameplay.description",
                multiplayerSynced = true
        )
        public Gameplay gameplay = new Gameplay();

        @ConfigCategory(
                name = "Appearance",
                nameKey = "config.elvotia_backpacks.appearance",
                description = "Client-side backpack panel placement.",
                descriptionKey = "config.elvotia_backpacks.appearance.description"
        )
        public Appearance appearance = new Appearance();
    }

    public static final class Gameplay {
        @ConfigEntry(
                name = "Allow crafting",
                nameKey = "config.elvotia_backpacks.allow_crafting",
                description = "Allow the server to register backpack crafting recipes.",
                descriptionKey = "config.elvotia_backpacks.allow_crafting.description"
        )
        public Boolean allowCrafting = true;

        @ConfigEntry(
                name = "Allow dungeon loot",
                nameKey = "config.elvotia_backpacks.allow_dungeon_loot",
                description = "Allow Chest Backpacks to generate in dungeon chests.",
                descriptionKey = "config.elvotia_backpacks.allow_dungeon_loot.description"
        )
        public Boolean allowDungeonLoot = true;

        /**
         * Bounds reuse BackpackCapacityProfile's constants. The default of 6 equals the base
         * capacity BackpackItems gives the first tier.
         */
        @ConfigEntry(
                name = "Backpack capacity",
                nameKey = "config.elvotia_backpacks.capacity.backpack",
                description = "Active slots in the first backpack tier (1–18).",
                descriptionKey = "config.elvotia_backpacks.capacity.backpack.description",
                minValue = BackpackCapacityProfile.MIN_CAPACITY,
                maxValue = BackpackCapacityProfile.MAX_CAPACITY
        )
        public Integer backpackCapacity = 6;

        /**
         * Default 12 equals the second tier's base capacity. The field itself can hold any
         * Integer, and the min and max only bound the config entry.
         */
        @ConfigEntry(
                name = "Chest Backpack capacity",
                nameKey = "config.elvotia_backpacks.capacity.chest",
                description = "Active slots in the second backpack tier (1–18; never below tier one).",
                descriptionKey = "config.elvotia_backpacks.capacity.chest.description",
                minValue = BackpackCapacityProfile.MIN_CAPACITY,
                maxValue = BackpackCapacityProfile.MAX_CAPACITY
        )
        public Integer chestBackpackCapacity = 12;

        /**
         * Default 18 equals the third tier's base capacity.
         */
        @ConfigEntry(
                name = "Double Chest Backpack capacity",
                nameKey = "config.elvotia_backpacks.capacity.double_chest",
                description = "Active slots in the third backpack tier (1–18; never below tier two).",
                descriptionKey = "config.elvotia_backpacks.capacity.double_chest.description",
                minValue = BackpackCapacityProfile.MIN_CAPACITY,
                maxValue = BackpackCapacityProfile.MAX_CAPACITY
        )
        public Integer doubleChestBackpackCapacity = 18;
    }

    /**
     * Client-side setting, read through panelOnRight().
     */
    public static final class Appearance {
        @ConfigEntry(
                name = "Panel on right",
                nameKey = "config.elvotia_backpacks.panel_on_right",
                description = "Show backpack storage to the right of handled screens instead of the left.",
                descriptionKey = "config.elvotia_backpacks.panel_on_right.description"
        )
        public Boolean panelOnRight = false;
    }
}
