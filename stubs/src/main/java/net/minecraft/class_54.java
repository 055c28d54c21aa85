package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft b1.7.3's player: its inventory, its own and its open handler, and its chat. */
public class class_54 {
    public final class_18 world;
    public class_136 field_519 = new class_136(this);
    public final class_277 playerHandler;
    public class_71 field_520;
    public final List<String> chat = new ArrayList<>();

    public class_54(class_18 world) {
        this.world = world;
        playerHandler = new class_277(field_519, world.field_180);
        field_520 = playerHandler;
    }

    public void method_490(String message) {
        chat.add(message);
    }

    /** The per-tick update. */
    public void method_1370() {
    }
}
