package io.github.elvotia.backpacks.item;

import io.github.elvotia.backpacks.compat.BackpackIntegrations;
import io.github.elvotia.backpacks.config.BackpackConfig;

import net.minecraft.class_18;
import net.minecraft.class_31;
import net.minecraft.class_54;
import net.modificationstation.stationapi.api.template.item.TemplateItem;
import net.modificationstation.stationapi.api.util.Identifier;

/** A backpack item. Its storage lives on the {@link class_31} stack, so this is thin. */
public class BackpackItem extends TemplateItem {
    private final int baseCapacity;

    public BackpackItem(Identifier id, int capacity) {
        super(id);
        baseCapacity = capacity;
        this.method_460(1);
    }

    /** Number of storage slots to present, after the per-tier config profile is applied. */
    public int capacity() {
        // Read on every call, so a config change applies to existing items without recreating
        // them.
        return BackpackConfig.capacityProfile().forBaseCapacity(baseCapacity);
    }

    /** The capacity this item was created with, before the config profile is applied. */
    public int baseCapacity() {
        return baseCapacity;
    }

    @Override
    public class_31 method_451(class_31 stack, class_18 world, class_54 player) {
        // With the accessory integration loaded, or when world.field_180 is set, using the item
        // only returns the stack unchanged.
        if (BackpackIntegrations.accessoryApiLoaded() || world.field_180) {
            return stack;
        }
        // The returned flag is the new state and picks which message is sent.
        boolean active = BackpackIntegrations.toggleCarriedBackpack(player, stack);
        player.method_490(active ? "Backpack storage enabled." : "Backpack storage disabled.");
        return stack;
    }
}
