package net.fabricmc.fabric.api.attachment.v1;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.class_2960;

/** Stand-in for Fabric API's AttachmentRegistry; as in Fabric, an id is registered once. */
public final class AttachmentRegistry {
    private static final Set<class_2960> IDS = new HashSet<>();

    private AttachmentRegistry() {}

    public static <A> AttachmentType<A> createDefaulted(class_2960 id, Supplier<A> initializer) {
        if (!IDS.add(id)) throw new IllegalArgumentException("Attachment type " + id + " is already registered");
        return new AttachmentType<>(id, initializer);
    }
}
