package net.minecraft;

/** Stand-in for Minecraft's PlayerEntityModel. */
public class class_591<T extends class_1309> extends class_572<T> {
}
