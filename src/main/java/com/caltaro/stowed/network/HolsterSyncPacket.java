package com.caltaro.stowed.network;

import com.caltaro.stowed.HolsterAttachments;
import com.caltaro.stowed.Stowed;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Tells the target player (and anyone tracking them) what's in the
 * holster slot.
 */
public record HolsterSyncPacket(int entityId, class_1799 stack) implements class_8710 {

    public static final class_8710.class_9154<HolsterSyncPacket> TYPE =
            new class_8710.class_9154<>(
                    class_2960.method_60655(Stowed.MOD_ID, "holster_sync"));

    /**
     * Encodes entityId, then stack; decoding reads them in the same order into the constructor.
     */
    public static final class_9139<class_9129, HolsterSyncPacket> STREAM_CODEC =
            class_9139.method_56435(
                    class_9135.field_48550,     HolsterSyncPacket::entityId,
                    class_1799.field_49268, HolsterSyncPacket::stack,
                    HolsterSyncPacket::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Pushes the player's current holster contents to the player and to
     * everybody tracking them.
     */
    public static void broadcast(class_3222 player) {
        // getAttachedOrCreate creates the attachment if it is missing, so a player who never
        // holstered anything still gets a stack sent.
        class_1799 stack = player.getAttachedOrCreate(HolsterAttachments.HOLSTER);

        // The entity id tells each receiver whose holster this is, since trackers receive it for
        // another player.
        HolsterSyncPacket packet = new HolsterSyncPacket(player.method_5628(), stack);

        // Always send to the player themselves too.
        ServerPlayNetworking.send(player, packet);

        // And to anyone within tracking range.
        for (class_3222 tracker : PlayerLookup.tracking(player)) {
            // The same packet instance goes to every recipient.
            ServerPlayNetworking.send(tracker, packet);
        }
    }
}
