/*
 * Sets up the client side. Two key bindings are registered and checked at the end of every client
 * tick: the holster key sends a swap request to the server, and the adjust key opens
 * HolsterAdjustScreen. Holster contents pushed by the server through HolsterSyncPacket are stored
 * as the HOLSTER attachment on the matching entity. Both config loads run before any key,
 * receiver, renderer, HUD or command registration.
 */
package com.caltaro.stowed.client;

import com.caltaro.stowed.Config;
import com.caltaro.stowed.HolsterAttachments;
import com.caltaro.stowed.Stowed;
import com.caltaro.stowed.network.HolsterSwapPacket;
import com.caltaro.stowed.network.HolsterSyncPacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;
import net.minecraft.class_1297;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class StowedClient implements ClientModInitializer {

    /**
     * Defaults to the H key, and both bindings are grouped under the "key.categories.stowed"
     * category.
     */
    public static final class_304 HOLSTER_KEY = new class_304(
            "key.stowed.holster",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_H,
            "key.categories.stowed"
    );

    /**
     * GLFW_KEY_UNKNOWN leaves this binding with no default key, so the adjust screen can only open
     * after the player assigns one.
     */
    public static final class_304 ADJUST_KEY = new class_304(
            "key.stowed.adjust",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_UNKNOWN,
            "key.categories.stowed"
    );

    /**
     * A single shared instance, whose render method is handed to the HUD callback below.
     */
    private static final HolsterHudLayer HUD_LAYER = new HolsterHudLayer();

    @Override
    public void onInitializeClient() {
        Config.load();
        OffsetConfig.load();

        KeyBindingHelper.registerKeyBinding(HOLSTER_KEY);
        KeyBindingHelper.registerKeyBinding(ADJUST_KEY);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The two checks are independent, so a swap request and the adjust screen can both
            // fire in the same tick.
            if (HOLSTER_KEY.method_1436()) {
                ClientPlayNetworking.send(new HolsterSwapPacket());
            }
            if (ADJUST_KEY.method_1436()) {
                client.method_1507(new HolsterAdjustScreen());
            }
        });

        // The server's word on a player's holster: that player's, or another's the client can see.
        ClientPlayNetworking.registerGlobalReceiver(HolsterSyncPacket.TYPE, (payload, context) -> {
            // The id is looked up in the client player's current world, and an entity not loaded
            // there gives null, so the update is dropped.
            class_1297 entity = context.player().method_37908().method_8469(payload.entityId());
            if (entity != null) entity.setAttached(HolsterAttachments.HOLSTER, payload.stack());
        });

        LivingEntityFeatureRendererRegistrationCallback.EVENT.register(
                (entityType, entityRenderer, registrationHelper, context) -> {
                    // Only renderers that are class_1007 instances receive the holster layer, and
                    // every other living-entity renderer is left untouched.
                    if (entityRenderer instanceof class_1007 playerRenderer) {
                        registrationHelper.register(new HolsterRenderLayer(playerRenderer));
                    }
                }
        );

        HudRenderCallback.EVENT.register(HUD_LAYER::render);

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            HolsterOffsetCommand.register(dispatcher);
        });

        Stowed.LOGGER.info("[Stowed] Client setup complete.");
    }
}
