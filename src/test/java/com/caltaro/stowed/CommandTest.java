/*
 * Drives the /holster client commands through typed lines and checks the chat they print: setting,
 * listing and resetting per-item and global transforms, tab completion, refusal of out-of-range
 * numbers and unknown modes, and dropping transforms set back to defaults. Each test starts from a
 * new world with both settings files emptied, so nothing carries over between tests.
 */
package com.caltaro.stowed;

import static com.caltaro.stowed.Game.play;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The /holster client commands. */
class CommandTest {

    @BeforeEach
    void newWorld() throws Exception {
        Game.reset();
    }

    @Test
    void setListAndResetPerItemAndGlobal() throws Exception {
        // The first offset comes before anything is holstered, so it is refused with the
        // empty-holster message and saves nothing; only the later 0.5 offset lands on the bow.
        String out = play("/holster offset 1 1 1", "give minecraft:bow", "press H", "/holster offset 0.5 0 0",
                "/holster globalrotation 0 90 0", "/holster offsets");
        // Confirmations echo values with one decimal while the listing prints three, so 0.5 shows
        // as 0.500 there.
        assertTrue(out.contains("[chat] [Holster] Holster is empty — equip an item first.\n"
                + "[chat] [Holster] offset for 'minecraft:bow' → (0.5, 0.0, 0.0)\n"
                + "[chat] [Holster] globalrotation → (0.0, 90.0, 0.0)\n"
                + "[chat] [Holster] Global — off:(0.000, 0.000, 0.000)  rot:(0.000, 90.000, 0.000)  scale:1.0  ctx:fixed\n"
                + "[chat]   minecraft:bow — off:(0.500, 0.000, 0.000)  rot:(0.000, 0.000, 0.000)  scale:1.0\n"), out);
        // The second reset of the bow finds nothing left to remove and prints a different message.
        out = play("/holster globalrotation reset", "/holster reset minecraft:bow", "/holster reset minecraft:bow",
                "/holster offsets");
        assertTrue(out.contains("[chat] [Holster] globalrotation reset.\n"
                + "[chat] [Holster] Reset all transforms for: minecraft:bow\n"
                + "[chat] [Holster] No saved transform for: minecraft:bow\n"
                + "[chat] [Holster] Global — off:(0.000, 0.000, 0.000)  rot:(0.000, 0.000, 0.000)  scale:1.0  ctx:fixed\n"
                + "[chat]   (no per-item transforms saved)\n"), out);
    }

    @Test
    void completions() throws Exception {
        String out = play("give minecraft:bow", "press H", "/holster scale 2",
                "tab /holster context th", "tab /holster reset bo", "tab /holster globalr");
        assertTrue(out.contains("completions: third_person_right_hand, third_person_left_hand\n"
                + "completions: minecraft:bow\ncompletions: globalrotation\n"), out);
    }

    @Test
    void outOfRangeNumbersAndUnknownModesAreRefused() throws Exception {
        // Each value is refused by its argument's range before the command runs, so the final
        // listing still shows defaults and no per-item entry.
        String out = play("give minecraft:bow", "press H", "/holster offset 3 0 0", "/holster rotation 0 -181 0",
                "/holster globalscale 0", "/holster context sideways", "/holster offsets");
        assertTrue(out.contains("[chat] Float must not be more than 2.0, found 3.0"), out);
        assertTrue(out.contains("[chat] Float must not be less than -180.0, found -181.0"), out);
        assertTrue(out.contains("[chat] Float must not be less than 0.1, found 0.0"), out);
        assertTrue(out.contains("[chat] [Holster] Unknown mode 'sideways'. Options: fixed, block,"), out);
        assertTrue(out.contains("scale:1.0  ctx:fixed\n[chat]   (no per-item transforms saved)\n"), out);
    }

    @Test
    void defaultTransformsAreDroppedFromTheSavedMap() throws Exception {
        // Scale 1 and context reset return the bow to its defaults, and the entry leaves the saved
        // map instead of staying with default values.
        String out = play("give minecraft:bow", "press H", "/holster scale 2", "/holster context gui",
                "/holster scale 1", "/holster context reset", "/holster offsets");
        assertTrue(out.contains("[chat]   (no per-item transforms saved)\n"), out);
    }
}
