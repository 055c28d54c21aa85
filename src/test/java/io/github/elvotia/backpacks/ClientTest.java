/*
 * Renders the inventory screen into a pixel frame and checks the backpack panel from its pixels.
 * slotOutlines finds each drawn slot by its corner pattern, so the number and x of the matches
 * tell how many slots the panel draws and on which side of the 176-pixel background. The click
 * test sends screen clicks at panel coordinates and follows the stack on the cursor.
 */
package io.github.elvotia.backpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.elvotia.backpacks.config.BackpackConfig;
import io.github.elvotia.backpacks.event.BackpackItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_31;
import net.minecraft.class_32;
import net.minecraft.class_54;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

class ClientTest extends GameTest {
    /** The inventory screen's background starts here in the 427x240 frame. */
    private static final int LEFT = 125;
    private static final int TOP = 37;

    /** The x of the top left corner of each slot outline that the panel draws. */
    private static List<Integer> slotOutlines() {
        // Rendering first makes the scan reflect the current config and player. Both loops stop
        // one pixel short of the edge because the pattern also reads x + 1 and y + 1.
        client.render();
        List<Integer> outlines = new ArrayList<>();
        for (int x = 0; x < class_32.FRAME.getWidth() - 1; x++) {
            for (int y = 0; y < class_32.FRAME.getHeight() - 1; y++) {
                // Dark along the top and down the left, grey inside: drawSlot's top left corner.
                if (colour(x, y) == 0x373737 && colour(x + 1, y) == 0x373737 && colour(x, y + 1) == 0x373737
                        && colour(x + 1, y + 1) == 0x8b8b8b) outlines.add(x);
            }
        }
        return outlines;
    }

    private static int colour(int x, int y) {
        // Masking drops the alpha byte, so a black pixel compares as 0.
        return class_32.FRAME.getRGB(x, y) & 0xffffff;
    }

    @Test
    void thePanelShowsOneSlotPerActiveSlotOnTheConfiguredSide() {
        class_54 player = newPlayer(false);
        assertEquals(List.of(), slotOutlines());
        assertEquals(0, colour(LEFT - 100, TOP + 4));

        use(player, give(player, BackpackItems.BACKPACK));
        List<Integer> left = slotOutlines();
        // The small backpack draws 6 slots, and every outline's left x is below 117, more than 8
        // px clear of the background.
        assertEquals(6, left.size());
        assertTrue(left.stream().allMatch(x -> x < LEFT - 8));
        assertEquals(0xc6c6c6, colour(LEFT - 100, TOP + 4));
        // The title's first letter, drawn by the text renderer.
        assertEquals(0x404040, colour(LEFT - 122 + 8, TOP + 7));

        new BackpackConfig().general.appearance.panelOnRight = true;
        List<Integer> right = slotOutlines();
        assertEquals(6, right.size());
        // On the right the outlines start past x = 125 + 176 = 301, the background's right edge.
        assertTrue(right.stream().allMatch(x -> x > LEFT + 176));
    }

    @Test
    void clicksOnThePanelGoToTheBackpack() {
        class_54 player = newPlayer(false);
        class_31 backpack = give(player, BackpackItems.BACKPACK);
        use(player, backpack);
        // The first backpack slot, left of the background: 114 px left of it, 20 px down.
        int slotX = LEFT - 114 + 2;
        // The +2 puts the click inside the slot's outline, at (13, 59).
        int slotY = TOP + 20 + 2;

        class_31 string = new class_31(class_124.field_384, 5);
        player.field_519.cursor = string;
        // A click with 2 as its last argument leaves the slot empty, whereas the click with 0
        // below places all 5.
        client.currentScreen.method_124(slotX, slotY, 2);
        assertNull(contents(backpack)[0]);
        client.currentScreen.method_124(slotX, slotY, 0);
        assertEquals(5, contents(backpack)[0].field_751);
        assertNull(player.field_519.cursor);

        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
        // The finally releases shift even if the click throws, so later tests don't see it held.
        try {
            client.currentScreen.method_124(slotX, slotY, 0);
        } finally {
            Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
        }
        assertNull(contents(backpack)[0]);
        // The shift click moves the 5 into inventory slot 1, since the backpack itself sits in
        // slot 0.
        assertEquals(5, player.field_519.field_745[1].field_751);

        player.field_519.cursor = string;
        // y = 41 lies on the panel above its first slot at y = 57, so this click keeps the cursor
        // stack.
        client.currentScreen.method_124(slotX, TOP + 4, 0);
        assertSame(string, player.field_519.cursor);
        // (124, 36) is just outside the background's top left corner and off the panel, and a
        // click there empties the cursor.
        client.currentScreen.method_124(LEFT - 1, TOP - 1, 0);
        assertNull(player.field_519.cursor);
    }
}
