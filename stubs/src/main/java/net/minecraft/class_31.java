package net.minecraft;

/** Stand-in for Minecraft b1.7.3's item stack: an item and a count, copied, split and saved to NBT. */
public class class_31 {
    public int field_751;
    public int field_752;
    private class_124 item;

    public class_31(class_124 item) {
        this(item, 1);
    }

    public class_31(class_17 block) {
        this(block.item);
    }

    public class_31(class_124 item, int count) {
        this.item = item;
        field_751 = count;
    }

    public class_31(class_8 nbt) {
        method_713(nbt);
    }

    public class_124 method_694() {
        return item;
    }

    public class_31 method_724() {
        return new class_31(item, field_751);
    }

    /**
     * Clamps the amount to the count, unlike the game's split, which subtracts the full amount
     * even past zero.
     */
    public class_31 method_695(int amount) {
        amount = Math.min(amount, field_751);
        field_751 -= amount;
        return new class_31(item, amount);
    }

    /**
     * Saves no damage value, unlike the game's stack, which also writes Damage; copies and splits
     * here drop it too.
     */
    public class_8 method_706(class_8 nbt) {
        nbt.putInt("id", item.id);
        nbt.putInt("Count", field_751);
        return nbt;
    }

    public void method_713(class_8 nbt) {
        item = class_124.BY_ID[nbt.getInt("id")];
        field_751 = nbt.getInt("Count");
    }
}
