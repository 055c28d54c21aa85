package net.minecraft;

/** Stand-in for Minecraft b1.7.3's player inventory: 36 main slots, 4 armor slots and the cursor stack. */
public class class_136 implements class_134 {
    public class_31[] field_745 = new class_31[36];
    public class_31[] armor = new class_31[4];
    public class_54 field_748;
    /** The stack held on the mouse cursor by slot clicks. */
    public class_31 cursor;

    public class_136(class_54 player) {
        field_748 = player;
    }

    /** Picks up a stack from the ground: merges into matching stacks, then the first empty main slot. */
    public boolean method_671(class_31 stack) {
        for (class_31 held : field_745) {
            if (held != null && held.method_694() == stack.method_694()) {
                int moved = Math.max(0, Math.min(stack.field_751, held.method_694().maxCount() - held.field_751));
                held.field_751 += moved;
                stack.field_751 -= moved;
            }
        }
        for (int slot = 0; slot < field_745.length && stack.field_751 > 0; slot++) {
            if (field_745[slot] == null) {
                field_745[slot] = new class_31(stack.method_694(), stack.field_751);
                stack.field_751 = 0;
            }
        }
        return stack.field_751 == 0;
    }

    @Override
    public int method_948() {
        return field_745.length + armor.length;
    }

    @Override
    public class_31 method_954(int slot) {
        return slot < field_745.length ? field_745[slot] : armor[slot - field_745.length];
    }

    @Override
    public class_31 method_949(int slot, int amount) {
        class_31 stack = method_954(slot);
        if (stack == null) return null;
        if (stack.field_751 > amount) return stack.method_695(amount);
        method_950(slot, null);
        return stack;
    }

    @Override
    public void method_950(int slot, class_31 stack) {
        if (slot < field_745.length) field_745[slot] = stack;
        else armor[slot - field_745.length] = stack;
    }

    @Override
    public String method_952() {
        return "Inventory";
    }

    @Override
    public int method_953() {
        return 64;
    }

    @Override
    public void method_947() {
    }

    /**
     * Checks only that it is the owning player, unlike the game, which refuses a dead owner and a
     * player more than 8 blocks away.
     */
    @Override
    public boolean method_951(class_54 player) {
        return player == field_748;
    }
}
