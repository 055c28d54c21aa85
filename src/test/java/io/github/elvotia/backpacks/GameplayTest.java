/*
 * Drives backpack gameplay through the player's handler, BackpackInventory and the stack data that
 * mixins add. It covers which carried backpack is active, where the 18 backpack slots sit in a
 * handler, and what the active backpack accepts. It also checks how contents and the active flag
 * survive NBT, copies, splits and pickup, plus the dungeon loot roll and the public helpers.
 * scripted fixes the random answers so each loot roll takes a chosen path.
 */
package io.github.elvotia.backpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.elvotia.backpacks.backpack.BackpackCapacityProfile;
import io.github.elvotia.backpacks.backpack.BackpackInventory;
import io.github.elvotia.backpacks.backpack.BackpackSlot;
import io.github.elvotia.backpacks.backpack.BackpackSlotRanges;
import io.github.elvotia.backpacks.backpack.BackpackStackData;
import io.github.elvotia.backpacks.client.BackpackPanelApi;
import io.github.elvotia.backpacks.config.BackpackConfig;
import io.github.elvotia.backpacks.event.BackpackItems;

import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_133;
import net.minecraft.class_30;
import net.minecraft.class_31;
import net.minecraft.class_54;
import net.minecraft.class_633;
import net.minecraft.class_71;
import net.minecraft.class_8;

import org.junit.jupiter.api.Test;

class GameplayTest extends GameTest {
    @Test
    void usingACarriedBackpackTogglesItWithAtMostOneActive() {
        class_54 player = newPlayer(false);
        class_31 first = give(player, BackpackItems.BACKPACK);
        class_31 second = give(player, BackpackItems.CHEST_BACKPACK);
        use(player, first);
        use(player, second);
        // Using the second backpack while the first is active switches the first off, so at most
        // one is active. Each use adds a chat line.
        assertFalse(active(first));
        assertTrue(active(second));
        use(player, second);
        assertFalse(active(second));
        assertEquals(List.of("Backpack storage enabled.", "Backpack storage enabled.", "Backpack storage disabled."), player.chat);

        class_54 remote = newPlayer(true);
        class_31 backpack = give(remote, BackpackItems.BACKPACK);
        // On a remote world (field_180 true), use returns the same stack, toggles nothing and
        // writes no chat.
        assertSame(backpack, use(remote, backpack));
        assertFalse(active(backpack));
        assertTrue(remote.chat.isEmpty());
    }

    @Test
    void handlersGetEighteenBackpackSlotsOnceParkedPastTheCapacity() {
        class_54 player = newPlayer(false);
        List<class_133> slots = player.playerHandler.field_2734;
        // The handler's first 40 slots plus 18 backpack slots make 58. The backpack slots start at
        // index 40, which is why click adds 40.
        assertEquals(58, slots.size());
        assertEquals(40, BackpackSlotRanges.firstSidecarIndex(slots, BackpackSlot.class::isInstance));
        // Until a backpack is active, every backpack slot has field_500 at -10,000, far outside
        // the frame.
        assertTrue(slots.stream().skip(40).allMatch(slot -> slot.field_500 == -10_000));

        use(player, give(player, BackpackItems.BACKPACK));
        player.method_1370();
        // After method_1370 the small backpack's 6 slots, indexes 40 to 45, step 18 apart, from
        // -114 to -114 + 5 * 18 = -24. Index 46 stays parked.
        assertEquals(-114, slots.get(40).field_500);
        assertEquals(-24, slots.get(45).field_500);
        assertEquals(-10_000, slots.get(46).field_500);

        class_71 chest = new class_71() {
            {
                method_2079(new class_133(player.field_519, 0, 8, 8));
            }
        };
        class_633 listener = new class_633() {
        };
        chest.method_2076(listener);
        chest.method_2076(listener);
        // One slot from the initializer plus 18 backpack slots makes 19: registering the same
        // listener twice adds the backpack slots only once.
        assertEquals(19, chest.field_2734.size());
        assertInstanceOf(BackpackSlot.class, chest.field_2734.get(18));
    }

    @Test
    void slotsStoreIntoTheActiveBackpackOnly() {
        class_54 player = newPlayer(false);
        class_31 backpack = give(player, BackpackItems.BACKPACK);
        use(player, backpack);
        class_31[] contents = contents(backpack);

        player.field_519.cursor = new class_31(class_124.field_384, 10);
        click(player, 6);
        // Slot 6 lies past the small backpack's 6 active slots (0 to 5), so the click stores
        // nothing.
        assertNull(contents[6]);
        click(player, 0);
        assertEquals(10, contents[0].field_751);
        player.field_519.cursor = new class_31(BackpackItems.CHEST_BACKPACK);
        click(player, 1);
        // A backpack is refused as content of a backpack.
        assertNull(contents[1]);

        BackpackInventory inventory = new BackpackInventory(player);
        inventory.method_950(2, new class_31(class_124.field_478, 100));
        // Setting a stack of 100 leaves 64 in the slot.
        assertEquals(64, contents[2].field_751);
        assertEquals(4, inventory.method_949(0, 4).field_751);
        // Taking 4 from the 10 in slot 0 returns a stack of 4 and leaves 6.
        assertEquals(6, contents[0].field_751);
        class_31 rest = contents[0];
        // Asking for 10 when only 6 remain hands back the slot's own stack and empties the slot.
        assertSame(rest, inventory.method_949(0, 10));
        assertNull(contents[0]);
        assertTrue(inventory.method_951(player));
        // method_951 accepts the player that holds the backpack and rejects a newly made player.
        assertFalse(inventory.method_951(newPlayer(false)));
    }

    @Test
    void contentsAndTheActiveFlagGoThroughNbtCopiesAndSplits() {
        class_31 backpack = new class_31(BackpackItems.BACKPACK);
        contents(backpack)[3] = new class_31(class_124.field_384, 7);
        ((BackpackStackData) (Object) backpack).elvotiaBackpacks$setActive(true);

        // Writing to a new class_8 and building a stack from it restores slot 3, leaves slot 0
        // empty and keeps the active flag.
        class_31 loaded = new class_31(backpack.method_706(new class_8()));
        assertEquals(7, contents(loaded)[3].field_751);
        assertNull(contents(loaded)[0]);
        assertTrue(active(loaded));

        class_31 copy = backpack.method_724();
        // The copy holds its own content stacks, not the originals.
        assertNotSame(contents(backpack)[3], contents(copy)[3]);
        assertEquals(7, contents(copy)[3].field_751);
        assertTrue(active(copy));

        // Splitting 1 off the one-item stack moves the contents and the active flag to the split,
        // leaving the original empty and inactive.
        class_31 split = backpack.method_695(1);
        assertEquals(7, contents(split)[3].field_751);
        assertTrue(active(split));
        assertNull(contents(backpack)[3]);
        assertFalse(active(backpack));
    }

    @Test
    void aPickedUpBackpackKeepsItsContents() {
        class_54 player = newPlayer(false);
        give(player, class_124.field_384);
        class_31 dropped = new class_31(BackpackItems.BACKPACK);
        contents(dropped)[0] = new class_31(class_124.field_478, 3);
        assertTrue(player.field_519.method_671(dropped));
        assertEquals(0, dropped.field_751);
        // Inventory slot 0 is taken, so the backpack lands in slot 1 with its contents, and the
        // dropped stack's field_751 falls to 0.
        assertEquals(3, contents(player.field_519.field_745[1])[0].field_751);
    }

    @Test
    void oneInTwentyEmptyLootRollsGivesAChestBackpack() {
        class_30 dungeon = new class_30();
        // Each roll: the loot (2 or 3 is nothing, 0 an iron ingot, then its count), then the backpack's 1 in 20.
        Random random = scripted(2, 0, 3, 5, 0, 0, 0);
        // The first call draws 2 (nothing), then 0 for the 1 in 20, so the empty roll becomes a
        // chest backpack.
        assertSame(BackpackItems.CHEST_BACKPACK, dungeon.method_115(random).method_694());
        // The second call draws 3, then 5. Since 5 misses the 1 in 20, nothing is given.
        assertNull(dungeon.method_115(random));
        // The third call draws from the remaining zeros and gives field_478 loot, which no
        // backpack replaces.
        assertSame(class_124.field_478, dungeon.method_115(random).method_694());

        new BackpackConfig().general.gameplay.allowDungeonLoot = false;
        // With dungeon loot disabled, the same 2-then-0 answers that gave a backpack above now
        // give nothing.
        assertNull(dungeon.method_115(scripted(2, 0)));
    }

    @Test
    void publicCallsForOtherMods() {
        class_54 player = newPlayer(false);
        assertEquals(0, BackpackPanelApi.rightInset(player));
        use(player, give(player, BackpackItems.BACKPACK));
        assertEquals(0, BackpackPanelApi.rightInset(player));
        new BackpackConfig().general.appearance.panelOnRight = true;
        // With the panel on the right the inset is 122. On the left, with no active backpack, or
        // with a null player, it is 0.
        assertEquals(122, BackpackPanelApi.rightInset(player));
        assertEquals(0, BackpackPanelApi.rightInset(null));

        // With no matching element the index is the list's size, 3.
        assertEquals(3, BackpackSlotRanges.firstSidecarIndex(List.of("a", "b", "c"), "d"::equals));
        BackpackCapacityProfile profile = BackpackCapacityProfile.normalize(2, null, null);
        // normalize(2, null, null) cuts the tier with base capacity 6 to 2 slots, so index 1 is
        // active and index 2 is not.
        assertTrue(profile.isActiveSlot(6, 1));
        assertFalse(profile.isActiveSlot(6, 2));
        // Only non-null entries past the 2 active slots count, which here is "dormant" at index 2,
        // giving 1.
        assertEquals(1, profile.dormantStackCount(new Object[] {"kept", null, "dormant", null}, 6));
    }

    /** A Random whose nextInt answers the given values in turn. */
    private static Random scripted(int... values) {
        return new Random() {
            private int next;

            @Override
            public int nextInt(int bound) {
                // The bound is ignored. Calling more times than there are values throws
                // ArrayIndexOutOfBoundsException, which fails a test whose roll draws more numbers
                // than were scripted.
                return values[next++];
            }
        };
    }
}
