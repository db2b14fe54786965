package com.caltaro.stowed.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9080;
import net.minecraft.class_9779;

/**
 * HUD layer that draws the holster slot icon at the right end of the hotbar.
 * Nothing is drawn while the HUD is hidden or when the holster is empty.
 */
@Environment(EnvType.CLIENT)
public class HolsterHudLayer implements class_9080.class_9081 {

    /** Half the hotbar width; the hotbar is centered at the screen midpoint. */
    private static final int HOTBAR_HALF_WIDTH = 91;
    /** Distance of the icon's top edge from the screen bottom. */
    private static final int ICON_Y_FROM_BOTTOM = 23;

    @Override
    public void render(class_332 graphics, class_9779 deltaTracker) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null) return;
        if (mc.field_1690.field_1842) return; // HUD hidden → so is our icon

        int centerX = graphics.method_51421() / 2;
        // The icon's left edge sits at the hotbar's right end, e.g. x = 213 + 91 = 304 on a screen
        // 427 wide.
        int x = centerX + HOTBAR_HALF_WIDTH;
        int y = graphics.method_51443() - ICON_Y_FROM_BOTTOM;

        // showWhenEmpty is false here, so an empty holster draws nothing, frame included.
        HolsterIconRenderer.render(graphics, player, x, y, false);
    }
}
