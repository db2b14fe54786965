package com.caltaro.stowed.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_811;

/**
 * Maps between the string names used in the offset config
 * and the display context enum. Shared across renderer,
 * screen, and config classes.
 */
@Environment(EnvType.CLIENT)
public final class DisplayContexts {
    private DisplayContexts() {}

    /** Name of the "block" display context entry. */
    public static final String BLOCK = "block";

    /**
     * Cycle list for the UI. Cycling past the last entry
     * yields null (meaning "Default").
     */
    public static final List<String> NAMES = List.of(
            "fixed",
            BLOCK,
            "third_person_right_hand",
            "third_person_left_hand",
            "first_person_right_hand",
            "first_person_left_hand",
            "ground",
            "gui",
            "head"
    );

    /** Parse a string name to a display context, defaulting to FIXED. */
    public static class_811 parse(String name) {
        if (name == null) return class_811.field_4319;
        // method_15434() spells the hand contexts without the inner underscores, e.g.
        // thirdperson_righthand for third_person_right_hand. A name the enum lacks falls through
        // to field_4319.
        String serialized = name.replace("_person", "person").replace("_hand", "hand");
        for (class_811 ctx : class_811.values()) {
            if (ctx.method_15434().equals(serialized)) return ctx;
        }
        return class_811.field_4319;
    }

    /** Check if a name is a valid cycle-list entry. */
    public static boolean isValid(String name) {
        // name must not be null, because a List.of list throws NullPointerException on a null
        // lookup.
        return NAMES.contains(name);
    }

    /**
     * Cycle to the next context in the NAMES list.
     * Returns null when cycling past the end (meaning "Default").
     */
    public static String next(String current) {
        // Checked before indexOf, which would throw on null for this List.of list. The cycle runs
        // null, "fixed", "block", and so on to "head", then null again.
        if (current == null) return NAMES.get(0);
        int i = NAMES.indexOf(current);
        // An unknown name also goes to null, not to the first entry.
        if (i < 0 || i == NAMES.size() - 1) return null;
        return NAMES.get(i + 1);
    }
}
