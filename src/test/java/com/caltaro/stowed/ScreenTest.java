package com.caltaro.stowed;

import static com.caltaro.stowed.Game.play;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The adjustment screen: Global sliders on the left, the item's on the right. */
class ScreenTest {

    @BeforeEach
    void newWorld() throws Exception {
        Game.reset();
    }

    @Test
    void sliderShowsAtOnceAndCancelRestores() throws Exception {
        // The global Off X slider at its right end: offset 1.
        String out = play("give minecraft:arrow", "press H", "/holster ui", "click 170 15", "frame");
        assertTrue(out.contains("widget 'Off X: 1.000' at 16,8 155x20"), out);
        assertTrue(out.contains("pose [0.000 0.625 0.000 0.950 |"), out);
        out = play("click 300 225", "frame");
        assertFalse(out.contains("widget"), out);
        assertTrue(out.contains("pose [0.000 0.625 0.000 -0.050 |"), out);
    }

    @Test
    void saveAndCloseWritesTheOffsetsFile() throws Exception {
        // The item's Scale slider at its right end: scale 3.
        play("give minecraft:arrow", "press H", "/holster ui", "click 410 139", "click 50 225");
        String saved = Files.readString(Game.CONFIG.resolve("stowed_offsets.json"));
        assertTrue(saved.replaceAll("\\s", "").contains("\"minecraft:arrow\":{\"offset\":[0.0,0.0,0.0],"
                + "\"rotation\":[0.0,0.0,0.0],\"scale\":3.0}"), saved);
    }

    @Test
    void adjustKeyOpensItWithTheItemColumnInactiveWhenEmpty() throws Exception {
        String out = play("bind key.stowed.adjust J", "press J", "frame", "esc", "frame");
        assertTrue(out.contains("text '(no item in holster)' at 286,4 color 888888"), out);
        assertTrue(out.contains("widget 'Off X: 0.000' at 256,8 155x20 inactive"), out);
        assertTrue(out.contains("widget 'Model: Inherit Global' at 256,148 155x20 inactive"), out);
        // esc closed it: the second frame draws no widgets.
        assertTrue(out.split("widget 'Cancel'", -1).length == 2, out);
    }
}
