package net.minecraft.client;

import com.periut.accessoryapi.api.helper.AccessoryAccess;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import javax.imageio.ImageIO;

import net.glasslauncher.mods.gcapi3.impl.ConfigLoader;
import net.minecraft.class_18;
import net.minecraft.class_293;
import net.minecraft.class_31;
import net.minecraft.class_32;
import net.minecraft.class_54;
import net.minecraft.class_585;
import net.modificationstation.stationapi.api.event.mod.InitEvent;
import net.modificationstation.stationapi.api.event.recipe.RecipeRegisterEvent;
import net.modificationstation.stationapi.api.event.registry.ItemRegistryEvent;
import net.modificationstation.stationapi.api.mod.entrypoint.EntrypointManager;
import net.modificationstation.stationapi.api.template.item.TemplateItem;
import net.modificationstation.stationapi.api.util.Identifier;

import paulevs.bhcreative.registry.TabRegistryEvent;

/**
 * Stand-in for Minecraft b1.7.3's client and the game's start: loads the config, registers the entrypoints,
 * posts the lifecycle events, then makes the world and the player and opens the player's inventory screen.
 */
public class Minecraft {
    public static Minecraft field_2791;

    public class_54 field_2806;
    public InteractionManager field_2801 = new InteractionManager();
    public TextRenderer field_2815 = new TextRenderer();
    public class_293 currentScreen;

    /**
     * Starts the game in the working directory, gives the player each item named in the arguments
     * (comma-separated ids), equips it as an accessory or else uses it once, and renders one frame of the
     * inventory screen to screenshots/inventory.png.
     */
    public static void main(String[] args) throws ReflectiveOperationException, IOException {
        class_54 player = start(Path.of("")).field_2806;
        int slot = 0;
        for (String id : String.join(",", args).split(",")) {
            if (id.isBlank()) continue;
            class_31 stack = new class_31(TemplateItem.REGISTRY.get(Identifier.of(id.trim())));
            if (AccessoryAccess.equip(player, stack)) {
                System.out.println("Equipped " + id);
                continue;
            }
            player.field_519.field_745[slot++] = stack;
            stack.method_694().method_451(stack, player.world, player);
            System.out.println("Used " + id);
        }
        player.chat.forEach(message -> System.out.println("[CHAT] " + message));
        player.method_1370();
        field_2791.render();
        File file = new File("screenshots", "inventory.png");
        file.getParentFile().mkdirs();
        ImageIO.write(class_32.FRAME, "png", file);
        System.out.println("Rendered the inventory screen to " + file.getAbsolutePath());
    }

    /** Renders the open screen into a black frame. */
    public void render() {
        class_32.fill(0, 0, class_32.FRAME.getWidth(), class_32.FRAME.getHeight(), 0);
        currentScreen.method_118(0, 0, 0);
    }

    public static synchronized Minecraft start(Path gameDirectory) throws ReflectiveOperationException, IOException {
        if (field_2791 == null) {
            ConfigLoader.load(gameDirectory);
            EntrypointManager.setup();
            EntrypointManager.EVENT_BUS.post(new InitEvent());
            EntrypointManager.EVENT_BUS.post(new ItemRegistryEvent());
            for (RecipeRegisterEvent.Vanilla type : RecipeRegisterEvent.Vanilla.values()) {
                EntrypointManager.EVENT_BUS.post(new RecipeRegisterEvent(type.type));
            }
            EntrypointManager.EVENT_BUS.post(new TabRegistryEvent());
            field_2791 = new Minecraft();
            field_2791.field_2806 = new class_54(new class_18());
            field_2791.currentScreen = new class_585(field_2791.field_2806);
        }
        return field_2791;
    }
}
