/*
 * Plays the H-key swap between main hand and holster and checks both the server's and the client's
 * copy of the holster, what death drops with and without keepInventory, and when the HUD draws the
 * holster icon beside the hotbar.
 */
package com.caltaro.stowed;

import static com.caltaro.stowed.Game.play;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The holster swap, the client learning of it, death, and the HUD icon. */
class HolsterTest {

    @BeforeEach
    void newWorld() throws Exception {
        Game.reset();
    }

    @Test
    void hKeySwapsHandAndHolsterAndTellsTheClient() throws Exception {
        // look prints the server's hand and holster, then the client's holster, so the test sees
        // that the swap reached the client.
        String out = play("give minecraft:arrow 16", "press H", "look");
        assertTrue(out.contains("server main hand: empty\nserver stowed:holster: 16 minecraft:arrow\n"
                + "client stowed:holster: 16 minecraft:arrow\n"), out);
        out = play("press H", "look");
        assertTrue(out.contains("server main hand: 16 minecraft:arrow\nserver stowed:holster: empty\n"
                + "client stowed:holster: empty\n"), out);
    }

    @Test
    void deathDropsTheHolsterOrKeepsItForTheRespawn() throws Exception {
        String out = play("give minecraft:diamond_sword", "press H", "kill", "respawn", "look");
        assertTrue(out.contains("server stowed:holster: empty\nclient stowed:holster: empty\n"
                + "on the ground: [1 minecraft:diamond_sword]"), out);
        // Same world as the first death: the sword dropped then is still the only thing on the
        // ground, so the kept bow was not dropped.
        out = play("give minecraft:bow", "press H", "gamerule keepInventory true", "kill", "respawn", "look");
        assertTrue(out.contains("server stowed:holster: 1 minecraft:bow\nclient stowed:holster: 1 minecraft:bow\n"
                + "on the ground: [1 minecraft:diamond_sword]"), out);
    }

    @Test
    void hudIconBesideTheHotbarOnlyWithAnItemAndTheHudShown() throws Exception {
        assertFalse(play("frame").contains("texture"));
        String out = play("give minecraft:arrow 16", "press H", "frame");
        assertTrue(out.contains("texture minecraft:textures/gui/sprites/hud/hotbar_offhand_right.png at 304,217 29x24\n"
                + "item 16 minecraft:arrow at 314,220\ncount 16 at 314,220\n"), out);
        // The first f1 hides the HUD, so that frame draws no icon; the second f1 shows it again
        // for later lines.
        out = play("f1", "frame", "f1");
        assertFalse(out.contains("texture"), out);
    }
}
