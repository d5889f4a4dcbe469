/*
 * Keeps a per-game-directory attempt counter in a pretty-printed JSON file under
 * instanceInfo.attempt. loadInstanceData replaces the in-memory object from disk and
 * getAttemptCount reads it. incrementAttemptCount bumps the count and writes the whole object
 * back, so callers load first to pick up the stored value. The class also records the running
 * server when one starts.
 */
package com.mivoto.hardcoreenforcer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

@EventBusSubscriber(modid = "hardcoreenforcer")
public class ModDataStorage {

    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private static final String INSTANCE_DATA_FILE = "hardcore_instance_data.json";
    /**
     * Shared in-memory copy of the file, which each load replaces.
     */
    private static JsonObject instanceDataMap = new JsonObject();

    public static MinecraftServer server;

    // Method to load instance data from the file
    public static void loadInstanceData() {
        Minecraft instance = Minecraft.getInstance();

        // Resolved against the client's game directory, so this needs the client Minecraft
        // instance.
        File instanceFile = new File(instance.gameDirectory.toPath().toFile(), INSTANCE_DATA_FILE);

        if (instanceFile.exists()) {
            try (FileReader reader = new FileReader(instanceFile)) {
                instanceDataMap = gson.fromJson(reader, JsonObject.class);
                // An empty file parses to null
                if (instanceDataMap == null) {
                    instanceDataMap = new JsonObject();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A read failure falls back to an empty object, so the count restarts at 1.
                instanceDataMap = new JsonObject();
            }
        } else {
            instanceDataMap = new JsonObject();
        }
    }

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        server = event.getServer();
    }

    public static void saveInstanceData() {
        Minecraft instance = Minecraft.getInstance();

        File instanceFile = new File(instance.gameDirectory.toPath().toFile(), INSTANCE_DATA_FILE);
        // FileWriter truncates the file, so each save rewrites the whole object. On failure the
        // error is printed and the in-memory count stays ahead of the file.
        try (FileWriter writer = new FileWriter(instanceFile)) {
            gson.toJson(instanceDataMap, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void incrementAttemptCount() {
        JsonObject instanceData = instanceDataMap.has("instanceInfo") ? instanceDataMap.getAsJsonObject("instanceInfo") : new JsonObject();

        // A missing count is treated as 1, so the first increment stores 2, in step with
        // getAttemptCount's default of 1 before any save.
        int currentAttemptCount = instanceData.has("attempt") ? instanceData.get("attempt").getAsInt() : 1;
        instanceData.addProperty("attempt", currentAttemptCount + 1);

        instanceDataMap.add("instanceInfo", instanceData);
        saveInstanceData();
    }

    public static int getAttemptCount() {
        // Gson returns null for an absent key, which falls through to the default of 1.
        JsonObject instanceStats = instanceDataMap.getAsJsonObject("instanceInfo");
        if (instanceStats != null && instanceStats.has("attempt")) {
            return instanceStats.get("attempt").getAsInt();
        }
        return 1;
    }
}
