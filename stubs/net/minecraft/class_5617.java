package net.minecraft;

/** Stand-in for Minecraft's EntityRendererFactory. */
public interface class_5617 {

    /** Stand-in for EntityRendererFactory.Context. */
    class class_5618 {
    }
}
