/*
 * Maps the three base backpack sizes 6, 12 and 18 to configured slot counts, each kept within 1 to
 * 18 and never smaller than the tier below. normalize builds a profile from possibly null
 * settings, and forBaseCapacity, isActiveSlot and dormantStackCount then look up the limit for a
 * given base size.
 */
package io.github.elvotia.backpacks.backpack;

public record BackpackCapacityProfile(int backpack, int chest, int doubleChest) {
    public static final int MIN_CAPACITY = 1;
    public static final int MAX_CAPACITY = 18;
    public static final BackpackCapacityProfile DEFAULT = new BackpackCapacityProfile(6, 12, 18);

    public static BackpackCapacityProfile normalize(Integer backpack, Integer chest, Integer doubleChest) {
        int normalizedBackpack = clamp(backpack, DEFAULT.backpack);
        // Raising chest to at least backpack keeps the tiers ordered: normalize(10, 4, null) gives
        // backpack 10, chest 10 and doubleChest 18.
        int normalizedChest = Math.max(normalizedBackpack, clamp(chest, DEFAULT.chest));
        int normalizedDouble = Math.max(normalizedChest, clamp(doubleChest, DEFAULT.doubleChest));
        return new BackpackCapacityProfile(normalizedBackpack, normalizedChest, normalizedDouble);
    }

    public int forBaseCapacity(int baseCapacity) {
        return switch (baseCapacity) {
            case 6 -> backpack;
            case 12 -> chest;
            case 18 -> doubleChest;
            // Only the three base sizes are accepted, and any other value throws; the exception
            // also passes out of isActiveSlot and dormantStackCount.
            default -> throw new IllegalArgumentException("Unknown backpack base capacity: " + baseCapacity);
        };
    }

    public boolean isActiveSlot(int baseCapacity, int slot) {
        return slot >= 0 && slot < forBaseCapacity(baseCapacity);
    }

    /**
     * Counts non-null entries at or beyond the active limit. With backpack 4 and base 6, slots 4
     * and up are counted. A limit at or past contents.length counts nothing.
     */
    public int dormantStackCount(Object[] contents, int baseCapacity) {
        if (contents == null) return 0;
        int count = 0;
        for (int slot = forBaseCapacity(baseCapacity); slot < contents.length; slot++) {
            if (contents[slot] != null) count++;
        }
        return count;
    }

    private static int clamp(Integer value, int fallback) {
        // A null value falls back to the default before clamping, so 0 becomes 1 and 40 becomes
        // 18.
        int resolved = value == null ? fallback : value;
        return Math.max(MIN_CAPACITY, Math.min(MAX_CAPACITY, resolved));
    }
}
