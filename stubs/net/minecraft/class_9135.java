package net.minecraft;

import io.netty.buffer.ByteBuf;

/** Stand-in for Minecraft's PacketCodecs. */
public final class class_9135 {
    /** A four-byte int. */
    public static final class_9139<ByteBuf, Integer> field_48550 =
            class_9139.method_56437(ByteBuf::writeInt, ByteBuf::readInt);

    private class_9135() {}
}
