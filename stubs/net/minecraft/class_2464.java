package net.minecraft;

/** Stand-in for Minecraft's BlockRenderType. */
public enum class_2464 {
    /** ENTITYBLOCK_ANIMATED: drawn by a block entity renderer, such as a chest. */
    field_11456,
    /** MODEL: drawn from its block model. */
    field_11458
}
