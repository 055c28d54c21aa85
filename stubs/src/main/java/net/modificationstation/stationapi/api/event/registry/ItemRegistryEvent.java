package net.modificationstation.stationapi.api.event.registry;

/** Stand-in for StationAPI's event in which mods register their items. */
public class ItemRegistryEvent {
}
