package net.minecraft;

/** Stand-in for Minecraft's TextRenderer; the stand-in draws no glyphs. */
public class class_327 {
}
