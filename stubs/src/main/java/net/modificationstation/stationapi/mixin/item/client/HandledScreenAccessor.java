package net.modificationstation.stationapi.mixin.item.client;

/** Stand-in for StationAPI's accessor of a handled screen's background size; the stand-in screen implements it. */
public interface HandledScreenAccessor {
    int stationapi_getBackgroundWidth();

    int stationapi_getBackgroundHeight();
}
