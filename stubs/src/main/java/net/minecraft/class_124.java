package net.minecraft;

/** Stand-in for Minecraft b1.7.3's item: an id in the item registry, a max stack size and a use action. */
public class class_124 {
    public static final class_124[] BY_ID = new class_124[32000];
    private static int nextId = 256;

    public static final class_124 field_384 = new class_124();
    public static final class_124 field_406 = new class_124();
    public static final class_124 field_477 = new class_124();
    public static final class_124 field_478 = new class_124();

    public final int id;
    public String translationKey;
    private int maxCount = 64;

    public class_124() {
        id = nextId++;
        BY_ID[id] = this;
    }

    public class_124 method_460(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public int maxCount() {
        return maxCount;
    }

    /** Right click with the stack in hand. */
    public class_31 method_451(class_31 stack, class_18 world, class_54 player) {
        return stack;
    }
}
