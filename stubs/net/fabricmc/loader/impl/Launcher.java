// Stand-in for Fabric Loader's launcher: creates the entrypoints named in fabric.mod.json, then runs the play session, or the data generator with `datagen`.
package net.fabricmc.loader.impl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.PlaySession;

public final class Launcher {
    public static void main(String[] args) throws Exception {
        boolean datagen = false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                FabricLoader.gameDir = Path.of(args[++i]);
            } else if (args[i].equals("datagen")) {
                datagen = true;
            }
        }
        if (datagen) {
            FabricDataGenerator generator = new FabricDataGenerator();
            for (Object entrypoint : entrypoints("fabric-datagen")) {
                ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator);
            }
            int packs = generator.packs.size();
            System.out.println("datagen: " + packs + (packs == 1 ? " pack" : " packs"));
            return;
        }
        start().run(new BufferedReader(new InputStreamReader(System.in)));
    }

    public static PlaySession start() throws Exception {
        for (Object entrypoint : entrypoints("main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        for (Object entrypoint : entrypoints("client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        return new PlaySession();
    }

    /**
     * Reads only this mod's fabric.mod.json and builds each class with its no-arg constructor;
     * Fabric Loader gathers entrypoints from every loaded mod.
     */
    private static List<Object> entrypoints(String key) throws Exception {
        List<Object> created = new ArrayList<>();
        JsonObject entrypoints = MixinAgent.modJson().getAsJsonObject("entrypoints");
        if (entrypoints.has(key)) {
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                created.add(Class.forName(name.getAsString()).getConstructor().newInstance());
            }
        }
        return created;
    }
}
