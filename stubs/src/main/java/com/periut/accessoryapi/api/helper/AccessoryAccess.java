package com.periut.accessoryapi.api.helper;

import com.periut.accessoryapi.api.Accessory;
import com.periut.accessoryapi.api.AccessoryRegister;

import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.stream.IntStream;

import net.minecraft.class_31;
import net.minecraft.class_54;

/** Stand-in for the Accessory API's access to a player's accessory slots. */
public final class AccessoryAccess {
    private static final Map<class_54, class_31[]> EQUIPPED = new WeakHashMap<>();

    private AccessoryAccess() {
    }

    /** The stacks in the player's slots of that type, null where a slot is empty. */
    public static class_31[] getAccessories(class_54 player, String type) {
        class_31[] equipped = slots(player);
        return IntStream.range(0, equipped.length).filter(slot -> AccessoryRegister.SLOTS.get(slot).type().equals(type))
                .mapToObj(slot -> equipped[slot]).toArray(class_31[]::new);
    }

    /** Puts an accessory into the first empty slot of a type that it names; false when there is none. */
    public static boolean equip(class_54 player, class_31 stack) {
        if (!(stack.method_694() instanceof Accessory accessory)) return false;
        class_31[] equipped = slots(player);
        for (int slot = 0; slot < equipped.length; slot++) {
            if (equipped[slot] == null && Arrays.asList(accessory.getAccessoryTypes(stack)).contains(AccessoryRegister.SLOTS.get(slot).type())) {
                equipped[slot] = stack;
                return true;
            }
        }
        return false;
    }

    private static class_31[] slots(class_54 player) {
        return EQUIPPED.computeIfAbsent(player, key -> new class_31[AccessoryRegister.SLOTS.size()]);
    }
}
