package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft b1.7.3's NBT compound: named values in a map. */
public class class_8 {
    private final Map<String, Object> values = new HashMap<>();

    public void method_1018(String key, class_8 value) {
        values.put(key, value);
    }

    public void method_1021(String key, boolean value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public boolean method_1023(String key) {
        return values.containsKey(key);
    }

    public boolean method_1035(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    /**
     * A value of another type gives 0 in this stub, unlike the game, which casts and throws.
     */
    public int getInt(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public class_8 method_1033(String key) {
        return values.get(key) instanceof class_8 value ? value : new class_8();
    }
}
