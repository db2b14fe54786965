/*
 * Sets up the mod's client side. The constructor registers a config-screen factory and hooks
 * listeners onto the mod bus (setup, key mappings, player render layers, HUD layer) and onto the
 * game bus (key input). Setup loads the saved offsets, and the two registered key mappings are
 * then polled on each key event. A press of the holster key becomes a swap packet sent to the
 * server. A press of the adjust key opens the adjust screen, which is the same screen the config
 * factory builds.
 */
package com.caltaro.stowed;

import com.mojang.blaze3d.platform.InputConstants;
import com.caltaro.stowed.client.HolsterAdjustScreen;
import com.caltaro.stowed.client.HolsterHudLayer;
import com.caltaro.stowed.client.HolsterRenderLayer;
import com.caltaro.stowed.client.OffsetConfig;
import com.caltaro.stowed.network.HolsterSwapPacket;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

/**
 * Handles all client-side setup.
 *
 *  - Client events use modBus.addListener()
 *  - Game-bus events (InputEvent.Key) use NeoForge.EVENT_BUS.addListener()
 */
@Mod(value = "stowed", dist = Dist.CLIENT)
public class StowedClient {

    /**
     * Bound to H by default; the IN_GAME context makes it active only while no screen is open.
     */
    public static final KeyMapping HOLSTER_KEY = new KeyMapping(
            "key.stowed.holster",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_H,
            "key.categories.stowed"
    );

    /**
     * Unbound by default, so this path to the adjust screen exists only once the player binds a
     * key; the config factory still opens it.
     */
    public static final KeyMapping ADJUST_KEY = new KeyMapping(
            "key.stowed.adjust",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            InputConstants.UNKNOWN.getValue(),
            "key.categories.stowed"
    );

    public StowedClient(ModContainer container, IEventBus modBus) {
        // The factory ignores both its client and parent arguments and always builds a fresh
        // screen.
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (mc, parent) -> new HolsterAdjustScreen());

        modBus.addListener(StowedClient::onClientSetup);
        modBus.addListener(StowedClient::onRegisterKeyMappings);
        modBus.addListener(StowedClient::onAddLayers);
        modBus.addListener(StowedClient::onRegisterGuiLayers);
        NeoForge.EVENT_BUS.addListener(StowedClient::onKeyInput);
    }

    static void onClientSetup(FMLClientSetupEvent event) {
        // Offsets are read once here, before any HUD or render layer is drawn.
        OffsetConfig.load();
        Stowed.LOGGER.info("[Stowed] Client setup complete.");
    }

    static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(HOLSTER_KEY);
        event.register(ADJUST_KEY);
    }

    static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        event.registerAbove(
                VanillaGuiLayers.HOTBAR,
                ResourceLocation.fromNamespaceAndPath("stowed", "holster_hud"),
                new HolsterHudLayer()
        );
    }

    static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // Each skin model has its own player renderer, so adding the layer to each one shows the
        // holster on wide and slim players alike.
        for (PlayerSkin.Model skinType : event.getSkins()) {
            EntityRenderer<?> r = event.getSkin(skinType);
            // getSkin returns a general EntityRenderer; the instanceof check skips any renderer
            // that is not a PlayerRenderer.
            if (r instanceof PlayerRenderer playerRenderer) {
                playerRenderer.addLayer(new HolsterRenderLayer(playerRenderer));
            }
        }
    }

    /**
     * InputEvent.Key is on NeoForge.EVENT_BUS, not modBus.
     * Registered in constructor via NeoForge.EVENT_BUS.addListener().
     */
    public static void onKeyInput(InputEvent.Key event) {
        // consumeClick takes one queued press per call, so two presses queued before one event
        // fire one packet now and leave one for the next event.
        if (HOLSTER_KEY.consumeClick()) {
            // The packet carries no fields; it only signals the press to the server.
            PacketDistributor.sendToServer(new HolsterSwapPacket());
        }
        if (ADJUST_KEY.consumeClick()) {
            Minecraft.getInstance().setScreen(new HolsterAdjustScreen());
        }
    }
}
