package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

/** Stand-in for Minecraft's Entity, with the attachments that Fabric API gives it. */
public class class_1297 implements AttachmentTarget {
    private final class_1937 world;
    private final int id;
    private final UUID uuid;
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();

    public class_1297(class_1937 world, int id, UUID uuid) {
        this.world = world;
        this.id = id;
        this.uuid = uuid;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    /**
     * Fixed name for every entity, unlike Minecraft.
     */
    public class_2561 method_5477() {
        return class_2561.method_43470("Player");
    }

    public class_1937 method_37908() {
        return world;
    }

    /** The stack lies on the ground where the entity is. */
    public void method_5775(class_1799 stack) {
        // Minecraft drops no empty stack; this stub adds every stack to the list.
        world.dropped.add(stack);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        return (A) (value == null ? attachments.remove(type) : attachments.put(type, value));
    }

    public Map<AttachmentType<?>, Object> attachments() {
        return attachments;
    }
}
