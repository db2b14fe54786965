package net.minecraft;

/** Stand-in for Minecraft's VertexConsumerProvider; the stand-in draws nothing into it. */
public interface class_4597 {
}
