/*
 * Parses namespace:path, splitting at the first colon.
 */
package net.modificationstation.stationapi.api.util;

/** Stand-in for StationAPI's identifier: namespace:path. */
public record Identifier(Namespace namespace, String path) {
    public static Identifier of(String id) {
        int colon = id.indexOf(':');
        return new Identifier(Namespace.of(id.substring(0, colon)), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
