package net.minecraft;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

/** Stand-in for Minecraft's RegistryByteBuf: a growing Netty heap buffer. */
public class class_9129 extends UnpooledHeapByteBuf {

    public class_9129() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }
}
