/*
 * Checks what loading the mod sets up. The mod id is known, mixins are applied, and the init event
 * logs one line. Three backpack items carry base capacities and language keys, the shaped recipe
 * crafts only when allowed, and one creative tab lists the backpacks. The config file sets values
 * that normalize clamps and orders. Logging is captured by attaching an appender to the mod's
 * log4j logger for just one event post.
 */
package io.github.elvotia.backpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.elvotia.backpacks.backpack.BackpackCapacityProfile;
import io.github.elvotia.backpacks.backpack.BackpackStackData;
import io.github.elvotia.backpacks.config.BackpackConfig;
import io.github.elvotia.backpacks.event.BackpackItems;
import io.github.elvotia.backpacks.item.BackpackItem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.glasslauncher.mods.gcapi3.impl.ConfigLoader;
import net.minecraft.class_124;
import net.minecraft.class_31;
import net.modificationstation.stationapi.api.event.mod.InitEvent;
import net.modificationstation.stationapi.api.event.recipe.RecipeRegisterEvent;
import net.modificationstation.stationapi.api.mod.entrypoint.EntrypointManager;
import net.modificationstation.stationapi.api.recipe.CraftingRegistry;
import net.modificationstation.stationapi.api.template.item.TemplateItem;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import paulevs.bhcreative.api.CreativeTab;
import paulevs.bhcreative.registry.TabRegistryEvent;

class LoaderTest extends GameTest {
    @Test
    void loadAppliesTheMixinsAndLogsOnInit() {
        assertTrue(FabricLoader.getInstance().isModLoaded("elvotia_backpacks"));
        // A plain class_31 being a BackpackStackData shows that the mod's mixins were woven in.
        assertInstanceOf(BackpackStackData.class, new class_31(class_124.field_384));
        List<String> lines = new ArrayList<>();
        AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                lines.add(event.getMessage().getFormattedMessage());
            }
        };
        // Log4j does not hand events to an appender that has not been started.
        appender.start();
        ((Logger) ElvotiaBackpacks.LOGGER).addAppender(appender);
        // Removing the appender in finally keeps it off the shared logger for later tests, even if
        // the post throws.
        try {
            EntrypointManager.EVENT_BUS.post(new InitEvent());
        } finally {
            ((Logger) ElvotiaBackpacks.LOGGER).removeAppender(appender);
        }
        assertEquals(List.of("Tam's Backpacks loading."), lines);
    }

    @Test
    void threeBackpacksAreRegisteredWithTheirCapacitiesAndNames() throws IOException {
        String lang;
        try (InputStream in = getClass().getResourceAsStream("/assets/elvotia_backpacks/stationapi/lang/en_US.lang")) {
            lang = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The registry ids run one step behind the field names: BACKPACK is small_backpack and
        // CHEST_BACKPACK is backpack.
        String[] ids = {"small_backpack", "backpack", "large_backpack"};
        class_124[] items = {BackpackItems.BACKPACK, BackpackItems.CHEST_BACKPACK, BackpackItems.DOUBLE_CHEST_BACKPACK};
        for (int tier = 0; tier < 3; tier++) {
            BackpackItem item = (BackpackItem) TemplateItem.REGISTRY.get(ElvotiaBackpacks.NAMESPACE.id(ids[tier]));
            assertSame(items[tier], item);
            // Base capacity grows by 6 per tier, giving 6, 12 and 18.
            assertEquals(6 * (tier + 1), item.baseCapacity());
            assertEquals(1, item.maxCount());
            assertEquals("item.elvotia_backpacks:" + ids[tier], item.translationKey);
            // The language file needs a .name entry for each key; the id is passed as the failure
            // message.
            assertTrue(lang.contains(item.translationKey + ".name="), ids[tier]);
        }
    }

    @Test
    void craftingThePatternGivesTheBackpack() {
        class_31 leather = new class_31(class_124.field_406);
        class_31 string = new class_31(class_124.field_384);
        // The nine cells read row by row: string, gap, string; leather, gap, leather; then three
        // leather. Dropping the last leather matches no recipe.
        class_31 crafted = CraftingRegistry.craft(new class_31[] {string, null, string, leather, null, leather, leather, leather, leather});
        assertSame(BackpackItems.BACKPACK, crafted.method_694());
        assertNull(CraftingRegistry.craft(new class_31[] {string, null, string, leather, null, leather, leather, leather, null}));
    }

    @Test
    void recipesComeOnlyFromShapedCraftingAndOnlyWhenCraftingIsAllowed() {
        // The start posted every vanilla recipe type once.
        assertEquals(3, CraftingRegistry.SHAPED.size());
        EntrypointManager.EVENT_BUS.post(new RecipeRegisterEvent(RecipeRegisterEvent.Vanilla.CRAFTING_SHAPELESS.type));
        // Posting the shapeless type adds no shaped recipe.
        assertEquals(3, CraftingRegistry.SHAPED.size());
        new BackpackConfig().general.gameplay.allowCrafting = false;
        EntrypointManager.EVENT_BUS.post(new RecipeRegisterEvent(RecipeRegisterEvent.Vanilla.CRAFTING_SHAPED.type));
        // With crafting disabled, even the shaped type adds nothing, so the count stays at 3.
        assertEquals(3, CraftingRegistry.SHAPED.size());
    }

    @Test
    void creativeTabHoldsTheThreeBackpacks() {
        assertEquals(1, TabRegistryEvent.TABS.size());
        CreativeTab tab = TabRegistryEvent.TABS.get(0);
        assertEquals("elvotia_backpacks:backpacks", tab.id.toString());
        // The tab's icon is the small backpack, and its items run from 6 to 18 slots.
        assertSame(BackpackItems.BACKPACK, tab.getIcon().method_694());
        assertEquals(List.of(BackpackItems.BACKPACK, BackpackItems.CHEST_BACKPACK, BackpackItems.DOUBLE_CHEST_BACKPACK),
                tab.items.stream().map(class_31::method_694).toList());
    }

    @Test
    void configFileSetsValuesAndWithoutItTheDefaultsStand(@TempDir Path gameDirectory) throws Exception {
        // An empty directory has no config file, so every value keeps its default.
        ConfigLoader.load(gameDirectory);
        assertEquals(BackpackCapacityProfile.DEFAULT, BackpackConfig.capacityProfile());
        assertTrue(BackpackConfig.allowDungeonLoot());
        assertFalse(BackpackConfig.panelOnRight());

        Path file = gameDirectory.resolve("config/elvotia_backpacks/backpacks.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, """
                {"gameplay": {"allowDungeonLoot": false, "backpackCapacity": 9, "chestBackpackCapacity": 4},
                 "appearance": {"panelOnRight": true}}""");
        ConfigLoader.load(gameDirectory);
        // The chest tier asked for 4 but is raised to the small tier's 9. The large tier keeps its
        // default 18, and allowCrafting, absent from the file, stays true.
        assertEquals(new BackpackCapacityProfile(9, 9, 18), BackpackConfig.capacityProfile());
        // capacity gives the configured 9, while baseCapacity stays 6.
        assertEquals(9, ((BackpackItem) BackpackItems.BACKPACK).capacity());
        assertFalse(BackpackConfig.allowDungeonLoot());
        assertTrue(BackpackConfig.allowCrafting());
        assertTrue(BackpackConfig.panelOnRight());
    }

    @Test
    void capacitiesAreClampedAndOrderedAndOnlyKnownBaseCapacitiesMap() {
        // The chest tier's 4 is raised to 10, and the missing large tier becomes 18.
        assertEquals(new BackpackCapacityProfile(10, 10, 18), BackpackCapacityProfile.normalize(10, 4, null));
        // 0 is raised to the minimum 1, 40 is capped at 18, and 2 is raised to the chest tier's
        // 18.
        assertEquals(new BackpackCapacityProfile(1, 18, 18), BackpackCapacityProfile.normalize(0, 40, 2));
        // 7 is none of the base capacities 6, 12 and 18, so there is no tier to map it to.
        assertThrows(IllegalArgumentException.class, () -> BackpackCapacityProfile.DEFAULT.forBaseCapacity(7));
    }
}
