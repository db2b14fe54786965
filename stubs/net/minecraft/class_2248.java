package net.minecraft;

/** Stand-in for Minecraft's Block: its id and how its default state renders. */
public class class_2248 {
    final String id;
    private final class_2680 defaultState;

    public class_2248(String id, class_2464 renderType) {
        this.id = id;
        this.defaultState = new class_2680(this, renderType);
    }

    public class_2680 method_9564() {
        return defaultState;
    }
}
