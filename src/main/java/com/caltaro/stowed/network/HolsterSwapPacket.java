/*
 * Defines a client-to-server packet that carries no data and only signals a request to exchange
 * the holster attachment with the main-hand item. The handle method performs that exchange for a
 * given server player.
 */
package com.caltaro.stowed.network;

import com.caltaro.stowed.HolsterAttachments;
import com.caltaro.stowed.Stowed;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record HolsterSwapPacket() implements class_8710 {

    /**
     * The identifier is built from the mod id and the path "holster_swap".
     */
    public static final class_8710.class_9154<HolsterSwapPacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655(Stowed.MOD_ID, "holster_swap"));

    // Carries no data: nothing is written, a fresh instance is read.
    public static final class_9139<ByteBuf, HolsterSwapPacket> STREAM_CODEC =
            class_9139.method_56437((buf, packet) -> {}, buf -> new HolsterSwapPacket());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Both values go through method_7972 before either slot is written, then both slots are
     * cleared and refilled crosswise. If the holster holds a sword and the hand is empty, the
     * sword lands in the main hand and the holster takes the hand's former contents.
     * getAttachedOrCreate supplies a default if no holster value exists yet.
     */
    public static void handle(class_3222 player) {
        class_1799 holsterCopy = player.getAttachedOrCreate(HolsterAttachments.HOLSTER).method_7972();
        class_1799 mainHandCopy = player.method_5998(class_1268.field_5808).method_7972();

        player.setAttached(HolsterAttachments.HOLSTER, class_1799.field_8037);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);

        player.setAttached(HolsterAttachments.HOLSTER, mainHandCopy);
        player.method_6122(class_1268.field_5808, holsterCopy);
    }
}
