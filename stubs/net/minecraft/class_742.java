/*
 * Built from a world, an id and a UUID instead of Minecraft's client world and GameProfile.
 */
package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's AbstractClientPlayerEntity. */
public abstract class class_742 extends class_1657 {

    protected class_742(class_1937 world, int id, UUID uuid) {
        super(world, id, uuid);
    }
}
