package com.periut.accessoryapi.api;

import net.minecraft.class_31;

/** Stand-in for the Accessory API's accessory item: the slot types it may be equipped in. */
public interface Accessory {
    String[] getAccessoryTypes(class_31 stack);
}
