package com.caltaro.stowed;

import com.caltaro.stowed.network.HolsterSwapPacket;
import com.caltaro.stowed.network.HolsterSyncPacket;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common mod initialiser — runs on both client and server.
 *
 * Registers:
 * - The Holster attachment (holds the player's current holster item).
 * - The HolsterSwapPacket C2S payload and its server-side receiver.
 * - The HolsterSyncPacket S2C payload, sent after each swap and respawn.
 * - A death/respawn handler for the holster contents.
 */
public class Stowed implements ModInitializer {

    public static final String MOD_ID = "stowed";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Temp cache for holster contents during death→respawn.
     * Populated in AFTER_DEATH, consumed in COPY_FROM.
     */
    private static final Map<UUID, class_1799> RESPAWN_CACHE = new HashMap<>();

    @Override
    public void onInitialize() {
        // Register the attachment type on both sides (required before any attach/detach call).
        HolsterAttachments.init();

        // Register the C2S packet type and wire up the server-side handler.
        PayloadTypeRegistry.playC2S().register(HolsterSwapPacket.TYPE, HolsterSwapPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(HolsterSyncPacket.TYPE, HolsterSyncPacket.STREAM_CODEC);
        // Fabric expects the payload type to be registered before a receiver for it. The handler
        // reads only the sending player and never the payload's fields, then tells the clients.
        ServerPlayNetworking.registerGlobalReceiver(
                HolsterSwapPacket.TYPE,
                (payload, context) -> {
                    HolsterSwapPacket.handle(context.player());
                    HolsterSyncPacket.broadcast(context.player());
                }
        );

        // --- Death handling ---
        // AFTER_DEATH fires on the server after the death is confirmed.
        // If keepInventory is enabled, the holster item is cached for the respawn copy.
        // Otherwise, the holster item is dropped at the player's position.
        // In both cases the attachment is cleared.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (!(entity instanceof class_3222 player)) return;
            // getAttachedOrCreate does not return null here, so only the method_7960() check
            // decides whether there is anything to cache or drop.
            class_1799 held = player.getAttachedOrCreate(HolsterAttachments.HOLSTER);
            if (held.method_7960()) return;

            boolean keepInventory = player.method_37908().method_8450().method_8355(class_1928.field_19389);
            if (keepInventory) {
                // Keyed by method_5667(). COPY_FROM finds the entry only if newPlayer reports the
                // same value, and the entry stays until that respawn copy removes it.
                RESPAWN_CACHE.put(player.method_5667(), held.method_7972());
            } else {
                player.method_5775(held.method_7972());
            }
            // Cleared in both branches, after the stack has been cached or dropped, so the dead
            // player carries no holster into the copy.
            player.setAttached(HolsterAttachments.HOLSTER, class_1799.field_8037);

            LOGGER.debug("[Stowed] Handled holster item for {} on death: {}", player.method_5477().getString(), held);
        });

        // If alive=true the player was copied without dying — skip.
        // If alive=false (respawn after death), restore the cached holster item.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            if (alive) return;

            // remove rather than get, so each cached stack is restored at most once.
            class_1799 saved = RESPAWN_CACHE.remove(newPlayer.method_5667());
            // null means nothing was cached, for example because the holster was empty at death or
            // keepInventory was off.
            if (saved == null || saved.method_7960()) return;

            newPlayer.setAttached(HolsterAttachments.HOLSTER, saved);
            LOGGER.debug("[Stowed] Restored holster item for {} on respawn: {}",
                    newPlayer.method_5477().getString(), saved);
        });

        // The respawned player's client starts with no holster, so it learns what COPY_FROM restored.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> HolsterSyncPacket.broadcast(newPlayer));

        LOGGER.info("[Stowed] Common setup complete.");
    }
}
