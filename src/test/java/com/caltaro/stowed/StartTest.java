package com.caltaro.stowed;

import static com.caltaro.stowed.Game.play;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.caltaro.stowed.client.OffsetConfig;

import java.nio.file.Files;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

/** The offsets file read at start; this class has a JVM of its own, so the game starts here. */
class StartTest {

    @Test
    void savedOffsetsAreReadAtStartAndACorruptFileGivesDefaults() throws Exception {
        Files.deleteIfExists(Game.CONFIG.resolve("stowed.json"));
        Files.writeString(Game.CONFIG.resolve("stowed_offsets.json"),
                "{\"global\": {\"scale\": 2.0}, \"items\": {\"minecraft:bow\": {\"offset\": [0, 0.5, 0]}}}");
        Main.start();
        String out = play("/holster offsets");
        assertTrue(out.contains("rot:(0.000, 0.000, 0.000)  scale:2.0  ctx:fixed\n"
                + "[chat]   minecraft:bow — off:(0.000, 0.500, 0.000)  rot:(0.000, 0.000, 0.000)  scale:1.0\n"), out);
        // The settings file is written with its defaults when there is none.
        assertTrue(Files.readString(Game.CONFIG.resolve("stowed.json")).contains("\"renderOnBack\": true"));

        Files.writeString(Game.CONFIG.resolve("stowed_offsets.json"), "{\"global\": [");
        OffsetConfig.load();
        out = play("/holster offsets");
        assertTrue(out.contains("scale:1.0  ctx:fixed\n[chat]   (no per-item transforms saved)\n"), out);
    }
}
