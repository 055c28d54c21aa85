/*
 * Entry points for the accessory library. It builds the accessory-capable backpack, registers its
 * slot type once, and finds an equipped backpack by scanning the stacks the library holds for that
 * type.
 */
package io.github.elvotia.backpacks.compat.accessory;

import com.periut.accessoryapi.api.AccessoryRegister;
import com.periut.accessoryapi.api.helper.AccessoryAccess;

import io.github.elvotia.backpacks.item.BackpackItem;

import net.minecraft.class_31;
import net.minecraft.class_54;
import net.modificationstation.stationapi.api.util.Identifier;

public final class AccessoryIntegration {
    public static final String SLOT_TYPE = "elvotia_backpack";

    private AccessoryIntegration() {
    }

    public static BackpackItem createBackpack(Identifier id, int capacity) {
        return new AccessoryBackpackItem(id, capacity);
    }

    public static void registerSlot() {
        // Registers only when no slot of this type exists yet, so a repeated call does not add a
        // second slot.
        if (AccessoryRegister.getNumberOfType(SLOT_TYPE) == 0) {
            AccessoryRegister.add(
                    SLOT_TYPE,
                    "/assets/elvotia_backpacks/textures/slot/backpack.png",
                    0,
                    0
            );
        }
    }

    public static class_31 findEquipped(class_54 player) {
        class_31[] equipped = AccessoryAccess.getAccessories(player, SLOT_TYPE);
        // A null array from the library yields null, the same result as finding no backpack.
        if (equipped == null) {
            return null;
        }
        for (class_31 stack : equipped) {
            // Returns the first non-null stack whose item is a backpack and skips any other
            // accessories under the type.
            if (stack != null && stack.method_694() instanceof BackpackItem) {
                return stack;
            }
        }
        return null;
    }
}
