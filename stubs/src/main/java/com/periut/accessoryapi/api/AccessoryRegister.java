package com.periut.accessoryapi.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Accessory API's slot register: every player has one accessory slot per entry. */
public final class AccessoryRegister {
    public static final List<Slot> SLOTS = new ArrayList<>();

    private AccessoryRegister() {
    }

    public record Slot(String type, String texture, int u, int v) {
    }

    public static void add(String type, String texture, int u, int v) {
        SLOTS.add(new Slot(type, texture, u, v));
    }

    public static int getNumberOfType(String type) {
        return (int) SLOTS.stream().filter(slot -> slot.type().equals(type)).count();
    }
}
