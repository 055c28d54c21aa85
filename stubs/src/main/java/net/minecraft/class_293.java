package net.minecraft;

import net.minecraft.client.Minecraft;
import net.modificationstation.stationapi.mixin.item.client.HandledScreenAccessor;

import org.lwjgl.input.Keyboard;

/** Stand-in for Minecraft b1.7.3's handled screen: a 176x166 background with its handler's slots, drawn and clicked. */
public abstract class class_293 extends class_32 implements HandledScreenAccessor {
    protected class_71 field_1154;
    protected int backgroundWidth = 176;
    protected int backgroundHeight = 166;

    public class_293(class_71 handler) {
        field_1154 = handler;
    }

    @Override
    public int stationapi_getBackgroundWidth() {
        return backgroundWidth;
    }

    @Override
    public int stationapi_getBackgroundHeight() {
        return backgroundHeight;
    }

    protected abstract void method_984(float tickDelta);

    /** Draws the background, then each slot's stack as a square coloured by its item. */
    public void method_118(int mouseX, int mouseY, float tickDelta) {
        this.method_984(tickDelta);
        int x = (field_152 - backgroundWidth) / 2;
        int y = (field_153 - backgroundHeight) / 2;
        for (class_133 slot : field_1154.field_2734) {
            class_31 stack = slot.field_503.method_954(slot.index);
            if (stack != null) {
                int left = x + slot.field_500, top = y + slot.field_501;
                method_1932(left, top, left + 16, top + 16, 0xff000000 | stack.method_694().id * 0x9e3779);
            }
        }
    }

    /**
     * Sends a left or right click on the slot under the pointer to the interaction manager; outside the
     * background, even on a slot, the click is slot -999.
     */
    public void method_124(int mouseX, int mouseY, int button) {
        if (button != 0 && button != 1) return;
        int x = (field_152 - backgroundWidth) / 2;
        int y = (field_153 - backgroundHeight) / 2;
        int slotId = -1;
        for (class_133 slot : field_1154.field_2734) {
            int left = x + slot.field_500 - 1, top = y + slot.field_501 - 1;
            if (mouseX >= left && mouseX < left + 18 && mouseY >= top && mouseY < top + 18) slotId = slot.field_499;
        }
        if (mouseX < x || mouseY < y || mouseX >= x + backgroundWidth || mouseY >= y + backgroundHeight) slotId = -999;
        if (slotId != -1) {
            Minecraft client = Minecraft.field_2791;
            boolean shift = Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54);
            client.field_2801.method_1708(field_1154.field_2735, slotId, button, shift, client.field_2806);
        }
    }
}
