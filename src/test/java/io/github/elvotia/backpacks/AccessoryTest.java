/*
 * Checks the backpack's accessory-slot integration. The slot type is registered once however often
 * registerSlots runs, and a carried backpack that is used stays inactive and writes no chat. A
 * backpack equipped through AccessoryAccess becomes the owner of BackpackInventory, so handler
 * clicks store into it. The second test adds two slots to the player's handler and reads pixels of
 * the rendered frame at their corners.
 */
package io.github.elvotia.backpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.elvotia.backpacks.backpack.BackpackInventory;
import io.github.elvotia.backpacks.compat.BackpackIntegrations;
import io.github.elvotia.backpacks.compat.accessory.AccessoryIntegration;
import io.github.elvotia.backpacks.event.BackpackItems;
import io.github.elvotia.backpacks.mixin.ScreenHandlerAccessor;

import com.periut.accessoryapi.api.AccessoryRegister;
import com.periut.accessoryapi.api.helper.AccessoryAccess;

import net.minecraft.class_124;
import net.minecraft.class_133;
import net.minecraft.class_31;
import net.minecraft.class_32;
import net.minecraft.class_54;

import org.junit.jupiter.api.Test;

/** Run with the optional accessoryapi and unitweaks mods installed. */
class AccessoryTest extends GameTest {
    @Test
    void theEquippedBackpackIsTheStorageAndUsingOneChangesNothing() {
        // The count is already 1 before the explicit call, so registering again must not add a
        // second slot of this type.
        assertEquals(1, AccessoryRegister.getNumberOfType(AccessoryIntegration.SLOT_TYPE));
        BackpackIntegrations.registerSlots();
        assertEquals(1, AccessoryRegister.getNumberOfType(AccessoryIntegration.SLOT_TYPE));
        assertNotNull(getClass().getResource(AccessoryRegister.SLOTS.get(0).texture()));

        class_54 player = newPlayer(false);
        class_31 carried = give(player, BackpackItems.BACKPACK);
        use(player, carried);
        assertFalse(active(carried));
        assertTrue(player.chat.isEmpty());
        assertNull(new BackpackInventory(player).owner());

        // Equipping fails for this stack, whose item does not declare accessory slot types.
        assertFalse(AccessoryAccess.equip(player, new class_31(class_124.field_384)));
        class_31 worn = new class_31(BackpackItems.CHEST_BACKPACK);
        assertTrue(AccessoryAccess.equip(player, worn));
        // The equipped backpack becomes the owner even though the used one is still carried in the
        // inventory.
        assertSame(worn, new BackpackInventory(player).owner());
        player.field_519.cursor = new class_31(class_124.field_384, 3);
        // Index 11 is the last of the chest backpack's 12 slots, so the 3 cursor items land in its
        // final slot.
        click(player, 11);
        assertEquals(3, contents(worn)[11].field_751);
    }

    @Test
    void doubledArmorIconsArePaintedOver() {
        class_54 player = newPlayer(false);
        ScreenHandlerAccessor handler = (ScreenHandlerAccessor) player.playerHandler;
        handler.elvotiaBackpacks$addSlot(new class_133(player.field_519, 36, 30, 8) {
            @Override
            public int method_471() {
                return 7_355_608;
            }
        });
        handler.elvotiaBackpacks$addSlot(new class_133(player.field_519, 37, 30, 26) {
            @Override
            public int method_471() {
                return 15;
            }
        });
        client.render();
        // Each offset adds the slot's x and y to the background origin (125, 37). The first slot's
        // corner shows the slot grey 0x8b8b8b, while the slot whose method_471 returns 15 keeps
        // 0x5050a0.
        assertEquals(0x8b8b8b, class_32.FRAME.getRGB(125 + 30, 37 + 8) & 0xffffff);
        assertEquals(0x5050a0, class_32.FRAME.getRGB(125 + 30, 37 + 26) & 0xffffff);
    }
}
