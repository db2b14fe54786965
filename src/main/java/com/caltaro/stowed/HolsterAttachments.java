package com.caltaro.stowed;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

/**
 * The holster slot: the item a player has holstered, attached to the player on each side.
 * A player with nothing attached yet reads the empty stack.
 */
public final class HolsterAttachments {
    private HolsterAttachments() {}

    public static final AttachmentType<class_1799> HOLSTER = AttachmentRegistry.createDefaulted(
            class_2960.method_60655(Stowed.MOD_ID, "holster"), () -> class_1799.field_8037);

    /** Loading this class registers HOLSTER; the registry refuses a second registration. */
    public static void init() {
    }
}
