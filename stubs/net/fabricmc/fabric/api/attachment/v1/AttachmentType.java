package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Supplier;

import net.minecraft.class_2960;

/** Stand-in for Fabric API's AttachmentType: an id and the value a target has before any is set. */
public final class AttachmentType<A> {
    private final class_2960 identifier;
    private final Supplier<A> initializer;

    AttachmentType(class_2960 identifier, Supplier<A> initializer) {
        this.identifier = identifier;
        this.initializer = initializer;
    }

    public class_2960 identifier() {
        return identifier;
    }

    public Supplier<A> initializer() {
        return initializer;
    }
}
