package net.modificationstation.stationapi.api.event.mod;

/** Stand-in for StationAPI's mod initialisation event. */
public class InitEvent {
}
