/*
 * Loads a config class from its JSON5 file in the game's config folder and assigns it to that
 * class's static fields by reflection. load starts from an instance built by the public no-arg
 * constructor. It then takes Gson's reading of the file when the file exists and parses, or writes
 * those defaults out when the file is missing. Finally it sets every public static @SlimesConfig
 * field. When enabled, initDatapack reruns init after each successful data-pack reload, so
 * ServerConfig follows edits to its file.
 */
package net.elrano.bowmechanics.config;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.StringJoiner;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import net.elrano.bowmechanics.BowMechanics;
import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.SlimesConfig;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Reads each config from its JSON5 file into the class's @SlimesConfig field, writing the file with
 * the defaults and their comments when it does not exist yet.
 */
public final class ConfigLoader {
    private static final Gson GSON = new Gson();

    private ConfigLoader() {}

    public static String getFile(String name) {
        return FabricLoader.getInstance().getConfigDir().resolve(name).toString();
    }

    public static void init() {
        load(ServerConfig.class, ServerConfig.getFile());
    }

    public static void initClient() {
        load(ClientConfig.class, ClientConfig.getFile());
    }

    public static void initDatapack(boolean reloadWithDatapacks) {
        if (reloadWithDatapacks) {
            // Each call registers another listener; a failed reload keeps the config that was
            // loaded before.
            ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resourceManager, success) -> {
                if (success) {
                    init();
                }
            });
        }
    }

    private static <T> void load(Class<T> type, String file) {
        try {
            T config = type.getConstructor().newInstance();
            Path path = Path.of(file);
            if (Files.exists(path)) {
                // Gson reads leniently, so the // comments the file is written with are skipped.
                try (Reader reader = Files.newBufferedReader(path)) {
                    // Gson builds the object through the no-arg constructor as well, so keys
                    // missing from the file keep their defaults: {"enabled": false} changes only
                    // enabled.
                    T read = GSON.fromJson(reader, type);
                    // An empty file makes fromJson return null, and the defaults are kept.
                    config = read == null ? config : read;
                } catch (IOException | JsonParseException e) {
                    // A malformed file is left as it is and is not rewritten.
                    BowMechanics.LOGGER.warn("[{}] Could not read {}, using the defaults: {}", BowMechanics.MOD_NAME, file, e.getMessage());
                }
            } else {
                // The file is written only when absent, so edits to an existing file are kept.
                write(config, path);
            }
            for (Field field : type.getFields()) {
                if (field.isAnnotationPresent(SlimesConfig.class)) {
                    field.set(null, config);
                }
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Could not load " + file, e);
        }
    }

    private static void write(Object config, Path path) throws IllegalAccessException, IOException {
        // Two fields a and b come out as {, then "a": 1, and "b": true on their own indented
        // lines, then }.
        StringJoiner out = new StringJoiner(",\n", "{\n", "\n}\n");
        for (Field field : config.getClass().getFields()) {
            // Static fields are skipped, so only instance settings are written.
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Comment comment = field.getAnnotation(Comment.class);
            String line = comment == null ? "" : "    // " + comment.value() + "\n";
            out.add(line + "    \"" + field.getName() + "\": " + GSON.toJson(field.get(config)));
        }
        Files.createDirectories(path.getParent());
        Files.writeString(path, out.toString());
    }
}
