package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's KeyBinding: a bound key code and its queued presses. */
public class class_304 {
    /** The registered bindings, as the Controls screen lists them. */
    public static final List<class_304> ALL = new ArrayList<>();

    public final String translationKey;
    public int boundKey;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.boundKey = code;
    }

    /** Takes one queued press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** Queues one press on each binding bound to the key. */
    public static void onKeyPressed(int code) {
        for (class_304 binding : ALL) {
            if (binding.boundKey == code) binding.timesPressed++;
        }
    }
}
