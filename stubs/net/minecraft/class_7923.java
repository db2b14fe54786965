/*
 * Registers five items, whereas Minecraft's item registry holds every item.
 */
package net.minecraft;

/** Stand-in for Minecraft's Registries, holding the few items the stand-in game gives. */
public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();

    static {
        field_41178.register("diamond_sword", new class_1792());
        field_41178.register("bow", new class_1792());
        field_41178.register("arrow", new class_1792());
        field_41178.register("stone", new class_1747(new class_2248("minecraft:stone", class_2464.field_11458)));
        field_41178.register("chest", new class_1747(new class_2248("minecraft:chest", class_2464.field_11456)));
    }

    private class_7923() {}
}
