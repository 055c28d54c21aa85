package net.minecraft;

import java.util.Random;

/** Stand-in for Minecraft b1.7.3's dungeon feature, reduced to its chest loot roll. */
public class class_30 {
    /** One loot roll: an ordinary item, or nothing. */
    public class_31 method_115(Random random) {
        return switch (random.nextInt(4)) {
            case 0 -> new class_31(class_124.field_478, random.nextInt(4) + 1);
            case 1 -> new class_31(class_124.field_384, random.nextInt(4) + 1);
            default -> null;
        };
    }
}
