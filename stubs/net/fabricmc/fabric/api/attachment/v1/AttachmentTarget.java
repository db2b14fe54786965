package net.fabricmc.fabric.api.attachment.v1;

/** Stand-in for Fabric API's AttachmentTarget: what gives an entity its attached values. */
public interface AttachmentTarget {

    <A> A getAttached(AttachmentType<A> type);

    /** Sets the value, or removes it when given null; gives the previous value. */
    <A> A setAttached(AttachmentType<A> type, A value);

    /** The attached value, or the type's initial value, attached here first. */
    default <A> A getAttachedOrCreate(AttachmentType<A> type) {
        A value = getAttached(type);
        if (value == null) {
            value = type.initializer().get();
            setAttached(type, value);
        }
        return value;
    }
}
