package com.caltaro.stowed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * General settings, stored in config/stowed.json.
 */
public class Config {

    // ── Data ──────────────────────────────────────────────────────────────

    private static class ConfigData {
        /** Whether the holstered item is drawn on the player's back. */
        boolean renderOnBack = true;
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE =
            FabricLoader.getInstance().getConfigDir().resolve("stowed.json");

    private static ConfigData data = new ConfigData();

    // ── Load ──────────────────────────────────────────────────────────────

    public static void load() {
        File file = FILE.toFile();
        if (!file.exists()) {
            // First run: write the defaults so that the player finds the settings to edit.
            try (Writer writer = new FileWriter(file)) {
                GSON.toJson(data, writer);
            } catch (Exception ignored) {}
            return;
        }
        try (Reader reader = new FileReader(file)) {
            // Keys missing from the file keep their defaults; an empty file yields null.
            ConfigData loaded = GSON.fromJson(reader, ConfigData.class);
            if (loaded != null) data = loaded;
        } catch (Exception ignored) {
            // Corrupt or unreadable file — keep the defaults
            data = new ConfigData();
        }
    }

    // ── Settings ──────────────────────────────────────────────────────────

    public static boolean renderOnBack() {
        return data.renderOnBack;
    }
}
