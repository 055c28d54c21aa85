/*
 * Exposes the player's currently found backpack stack as a class_134 with a fixed 18 slots, of
 * which only the first capacity() can be read or written. Each call resolves the owner again
 * through BackpackIntegrations.findBackpack and reads the contents array held through
 * BackpackStackData, so the view follows whichever backpack is found at that moment. Every change
 * calls method_947 on player.field_519.
 */
package io.github.elvotia.backpacks.backpack;

import io.github.elvotia.backpacks.compat.BackpackIntegrations;
import io.github.elvotia.backpacks.item.BackpackItem;

import net.minecraft.class_134;
import net.minecraft.class_31;
import net.minecraft.class_54;

public final class BackpackInventory implements class_134 {
    public static final int MAX_SIZE = 18;

    private final class_54 player;

    public BackpackInventory(class_54 player) {
        this.player = player;
    }

    public class_31 owner() {
        return BackpackIntegrations.findBackpack(player);
    }

    public int capacity() {
        class_31 stack = owner();
        // Returns zero when no backpack is found, which makes every slot inactive.
        return stack != null && stack.method_694() instanceof BackpackItem backpack ? backpack.capacity() : 0;
    }

    public boolean isActiveSlot(int slot) {
        return slot >= 0 && slot < capacity();
    }

    private class_31[] contents() {
        class_31 stack = owner();
        // The cast through Object lets the stack be treated as BackpackStackData; if class_31 does
        // not implement it at runtime, the cast throws ClassCastException.
        return stack == null ? null : ((BackpackStackData) (Object) stack).elvotiaBackpacks$getContents();
    }

    @Override
    public int method_948() {
        // Always reports the full 18 so slot indices stay fixed, and inactive slots read as null.
        return MAX_SIZE;
    }

    @Override
    public class_31 method_954(int slot) {
        class_31[] contents = contents();
        return contents != null && isActiveSlot(slot) ? contents[slot] : null;
    }

    @Override
    public class_31 method_949(int slot, int amount) {
        class_31[] contents = contents();
        // Returns null for a non-positive amount, no backpack, an inactive slot or an empty slot.
        if (amount <= 0 || contents == null || !isActiveSlot(slot) || contents[slot] == null) return null;
        class_31 stack = contents[slot];
        // When the request covers the whole field_751 count, the stored object itself is removed
        // and returned instead of being split.
        if (stack.field_751 <= amount) {
            contents[slot] = null;
            method_947();
            return stack;
        }
        class_31 split = stack.method_695(amount);
        // Clears the slot if splitting left field_751 at zero.
        if (stack.field_751 == 0) contents[slot] = null;
        method_947();
        return split;
    }

    @Override
    public void method_950(int slot, class_31 stack) {
        class_31[] contents = contents();
        if (contents == null || !isActiveSlot(slot)) return;
        // A BackpackItem stack is refused without effect, so a backpack cannot be stored inside
        // another.
        if (stack != null && stack.method_694() instanceof BackpackItem) return;
        contents[slot] = stack;
        // field_751 is capped at method_953, which is 64.
        if (stack != null && stack.field_751 > method_953()) stack.field_751 = method_953();
        method_947();
    }

    @Override
    public String method_952() {
        return "Backpack";
    }

    @Override
    public int method_953() {
        return 64;
    }

    @Override
    public void method_947() {
        player.field_519.method_947();
    }

    @Override
    public boolean method_951(class_54 player) {
        // Only the player this view was made for may use it, and only while a backpack is found.
        return player == this.player && owner() != null;
    }
}
