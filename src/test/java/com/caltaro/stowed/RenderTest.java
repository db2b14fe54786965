/*
 * Checks the pose matrix printed for the item drawn on the back, how global and per-item offset,
 * rotation, scale and display context combine, when a block is drawn as a block, that renderOnBack
 * off leaves only the HUD icon, and how DisplayContexts cycles and parses context names.
 */
package com.caltaro.stowed;

import static com.caltaro.stowed.Game.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.caltaro.stowed.client.DisplayContexts;

import java.nio.file.Files;

import net.minecraft.class_811;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The holstered item drawn on the back. */
class RenderTest {

    @BeforeEach
    void newWorld() throws Exception {
        Game.reset();
    }

    @Test
    void defaultGlobalAndItemTransformsCombine() throws Exception {
        String out = play("give minecraft:arrow", "press H", "frame");
        assertTrue(out.contains("render item 1 minecraft:arrow as fixed pose "
                + "[0.000 0.625 0.000 -0.050 | -0.625 0.000 0.000 0.275 | 0.000 0.000 0.625 0.200]"), out);
        // Worked numbers against the default pose: scale 0.625 × global 2 × item 1.5 gives 1.875;
        // translation x -0.05 + 0.1 gives 0.05, y 0.275 - 0.05 gives 0.225, z stays 0.2; the
        // item's 90° about z turns the default quarter-turn rows into a plain diagonal.
        out = play("/holster globaloffset 0.1 0 0", "/holster globalscale 2", "/holster offset 0 -0.05 0",
                "/holster rotation 0 0 90", "/holster scale 1.5", "/holster context third_person_right_hand", "frame");
        assertTrue(out.contains("render item 1 minecraft:arrow as thirdperson_righthand pose "
                + "[1.875 0.000 0.000 0.050 | 0.000 1.875 0.000 0.225 | 0.000 0.000 1.875 0.200]"), out);
    }

    @Test
    void blockContextDrawsModelBlocksAsBlocks() throws Exception {
        String out = play("give minecraft:stone", "press H", "/holster globalcontext block", "frame");
        assertTrue(out.contains("render block minecraft:stone pose"), out);
        // The chest, under the same global block context, is still drawn as an item in the fixed
        // context.
        out = play("give minecraft:chest", "press H", "frame");
        assertTrue(out.contains("render item 1 minecraft:chest as fixed"), out);
    }

    @Test
    void renderOnBackOffDrawsOnlyTheHudIcon() throws Exception {
        // Game.reset loaded an empty settings object, so the file is rewritten and Config.load
        // called again for the new value to apply.
        Files.writeString(Game.CONFIG.resolve("stowed.json"), "{\"renderOnBack\": false}");
        Config.load();
        String out = play("give minecraft:arrow", "press H", "frame");
        assertFalse(out.contains("render item"), out);
        assertTrue(out.contains("item 1 minecraft:arrow at 314,220"), out);
    }

    @Test
    void displayContextCycleAndNames() {
        // next(null) starts the cycle at fixed, head and unknown names give null, and parse(null)
        // gives the same context as block.
        assertEquals("fixed", DisplayContexts.next(null));
        assertEquals("third_person_right_hand", DisplayContexts.next("block"));
        assertNull(DisplayContexts.next("head"));
        assertNull(DisplayContexts.next("sideways"));
        assertEquals(class_811.field_4320, DisplayContexts.parse("third_person_right_hand"));
        assertEquals(class_811.field_4323, DisplayContexts.parse("third_person_left_hand"));
        assertEquals(class_811.field_4322, DisplayContexts.parse("first_person_right_hand"));
        assertEquals(class_811.field_4321, DisplayContexts.parse("first_person_left_hand"));
        assertEquals(class_811.field_4318, DisplayContexts.parse("ground"));
        assertEquals(class_811.field_4319, DisplayContexts.parse("block"));
        assertEquals(class_811.field_4319, DisplayContexts.parse(null));
    }
}
