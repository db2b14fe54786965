package net.minecraft;

/** Stand-in for Minecraft's PlayerEntityRenderer. */
public class class_1007 extends class_922<class_742, class_591<class_742>> {

    /**
     * Minecraft's PlayerEntityRenderer is built from a renderer factory context and a slim-arms
     * flag; this stub takes no arguments and always starts with a new model.
     */
    public class_1007() {
        super(new class_591<>());
    }
}
