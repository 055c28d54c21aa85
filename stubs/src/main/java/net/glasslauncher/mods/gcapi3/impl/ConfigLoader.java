package net.glasslauncher.mods.gcapi3.impl;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.glasslauncher.mods.gcapi3.api.ConfigRoot;

/** Stand-in for gcapi3's loader: makes each "gcapi3" entrypoint and fills its config root from its file. */
public final class ConfigLoader {
    private ConfigLoader() {
    }

    /** A root is read, by field name, from config/(mod id)/(root value).json in the game directory; without that file its defaults stand. */
    public static void load(Path gameDirectory) throws ReflectiveOperationException, IOException {
        for (FabricLoader.Entrypoint entrypoint : FabricLoader.getInstance().getEntrypoints("gcapi3")) {
            Object config = Class.forName(entrypoint.className()).getConstructor().newInstance();
            for (Field field : config.getClass().getFields()) {
                ConfigRoot root = field.getAnnotation(ConfigRoot.class);
                if (root == null) continue;
                Path file = gameDirectory.resolve("config").resolve(entrypoint.modId()).resolve(root.value() + ".json");
                if (!Files.exists(file)) continue;
                try (Reader reader = Files.newBufferedReader(file)) {
                    field.setAccessible(true);
                    field.set(config, new Gson().fromJson(reader, field.getType()));
                }
            }
        }
    }
}
