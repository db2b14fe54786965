package com.caltaro.stowed.client;

import com.caltaro.stowed.HolsterAttachments;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Shared rendering helper for the holster icon.
 * Draws the vanilla hotbar_offhand_right slot frame and the holstered item.
 */
@Environment(EnvType.CLIENT)
public final class HolsterIconRenderer {

    private HolsterIconRenderer() {}

    /** Vanilla hotbar_offhand_right sprite — the slot frame drawn on the right side of the hotbar. */
    private static final class_2960 ICON_TEXTURE =
        class_2960.method_60656("textures/gui/sprites/hud/hotbar_offhand_right.png");

    // --- Vanilla hotbar_offhand_right sprite dimensions ---
    public static final int WIDTH = 29;
    public static final int HEIGHT = 24;

    // --- Item placement within the slot ---
    private static final int ITEM_X_OFFSET = 10;
    private static final int ITEM_Y_OFFSET = 3;


    /** Renders the icon, drawing the slot frame even when the holster is empty. */
    public static void render(class_332 graphics, class_1657 player, int x, int y) {
        // Defaults showWhenEmpty to true, unlike the HUD layer, which passes false.
        render(graphics, player, x, y, true);
    }

    /**
     * @param player the player whose holster to show
     * @param x      left edge of the slot sprite
     * @param y      top edge of the slot sprite
     * @param showWhenEmpty whether to draw the empty slot frame when nothing is holstered
     */
    public static void render(class_332 graphics, class_1657 player, int x, int y, boolean showWhenEmpty) {
        class_1799 stack = player.getAttachedOrCreate(HolsterAttachments.HOLSTER);
        // getAttachedOrCreate attaches the default value to the player even when nothing is drawn.
        if (stack.method_7960() && !showWhenEmpty) return;

        // Slot frame
        graphics.method_25290(ICON_TEXTURE, x, y, 0.0F, 0.0F, WIDTH, HEIGHT, WIDTH, HEIGHT);

        // Empty slot: just paint the frame, no item.
        if (stack.method_7960()) return;

        class_310 mc = class_310.method_1551();
        // The item sits at (10, 3) inside the 29 x 24 frame, so a frame at x 304 puts the item at
        // x 314.
        graphics.method_51427(stack, x + ITEM_X_OFFSET, y + ITEM_Y_OFFSET);
        // Drawn at the same position after method_51427, so it layers on top of the item.
        graphics.method_51431(mc.field_1772, stack, x + ITEM_X_OFFSET, y + ITEM_Y_OFFSET);
    }
}
