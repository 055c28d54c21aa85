package io.github.elvotia.backpacks;

import io.github.elvotia.backpacks.backpack.BackpackStackData;
import io.github.elvotia.backpacks.config.BackpackConfig;

import java.nio.file.Path;

import net.minecraft.class_124;
import net.minecraft.class_18;
import net.minecraft.class_31;
import net.minecraft.class_54;
import net.minecraft.class_585;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/** Starts the stand-in game once per JVM, as its launcher does, with no config file; each test gets the default config back. */
abstract class GameTest {
    static Minecraft client;

    @BeforeAll
    static void startGame() throws Exception {
        client = Minecraft.start(Path.of("target", "no-game-directory"));
    }

    @AfterEach
    void restoreDefaultConfig() {
        new BackpackConfig();
    }

    /** A new player in a local world, or a remote one, with its inventory screen open. */
    static class_54 newPlayer(boolean remote) {
        class_18 world = new class_18();
        world.field_180 = remote;
        client.field_2806 = new class_54(world);
        client.currentScreen = new class_585(client.field_2806);
        return client.field_2806;
    }

    static class_31 give(class_54 player, class_124 item) {
        class_31 stack = new class_31(item);
        int slot = 0;
        while (player.field_519.field_745[slot] != null) slot++;
        player.field_519.field_745[slot] = stack;
        return stack;
    }

    static class_31 use(class_54 player, class_31 stack) {
        return stack.method_694().method_451(stack, player.world, player);
    }

    /** A left click on backpack slot `index` of the player's handler, as the interaction manager sends it. */
    static void click(class_54 player, int index) {
        client.field_2801.method_1708(0, 40 + index, 0, false, player);
    }

    static class_31[] contents(class_31 stack) {
        return ((BackpackStackData) (Object) stack).elvotiaBackpacks$getContents();
    }

    static boolean active(class_31 stack) {
        return ((BackpackStackData) (Object) stack).elvotiaBackpacks$isActive();
    }
}
