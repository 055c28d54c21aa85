package net.modificationstation.stationapi.api.util;

/** Stand-in for StationAPI's namespace, the first half of every identifier. */
public record Namespace(String value) {
    public static Namespace of(String value) {
        return new Namespace(value);
    }

    public Identifier id(String path) {
        return new Identifier(this, path);
    }

    @Override
    public String toString() {
        return value;
    }
}
