package com.caltaro.stowed;

import com.caltaro.stowed.client.OffsetConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;

/** Drives the stand-in game with a player's input lines. */
final class Game {
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir();

    private Game() {}

    /** A new world, with the settings files emptied and read again. */
    static void reset() throws Exception {
        Files.writeString(CONFIG.resolve("stowed_offsets.json"), "{}");
        Files.writeString(CONFIG.resolve("stowed.json"), "{}");
        Main.start();
        OffsetConfig.load();
        Config.load();
    }

    /** What the lines print. */
    static String play(String... lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Main.out = new PrintStream(bytes, true, StandardCharsets.UTF_8);
        for (String line : lines) Main.run(line);
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
