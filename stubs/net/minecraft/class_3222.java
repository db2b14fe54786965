package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's ServerPlayerEntity. */
public class class_3222 extends class_1657 {

    /**
     * Minecraft builds a server player from the server, world, profile and client options; this
     * stub takes a world, entity id and UUID.
     */
    public class_3222(class_1937 world, int id, UUID uuid) {
        super(world, id, uuid);
    }
}
