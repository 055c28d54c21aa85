/*
 * Backpack item that the accessory library can equip. Storage is inherited unchanged, and every
 * stack reports only the one slot type declared by AccessoryIntegration.
 */
package io.github.elvotia.backpacks.compat.accessory;

import com.periut.accessoryapi.api.Accessory;

import io.github.elvotia.backpacks.item.BackpackItem;

import net.minecraft.class_31;
import net.modificationstation.stationapi.api.util.Identifier;

/** Accessory-slot variant of a backpack. Same storage, own item class. */
final class AccessoryBackpackItem extends BackpackItem implements Accessory {
    /**
     * One shared array is returned for all stacks.
     */
    private static final String[] TYPES = {AccessoryIntegration.SLOT_TYPE};

    AccessoryBackpackItem(Identifier id, int capacity) {
        super(id, capacity);
    }

    @Override
    public String[] getAccessoryTypes(class_31 stack) {
        return TYPES;
    }
}
