package net.minecraft;

/** Stand-in for Minecraft's BipedEntityModel. */
public class class_572<T extends class_1309> {
    /** body */
    public final class_630 field_3391 = new class_630();
}
