package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Registry: values with ids and raw ids, in registration order. */
public class class_2378<T> {
    private final List<class_2960> ids = new ArrayList<>();
    private final List<T> values = new ArrayList<>();

    void register(String path, T value) {
        ids.add(class_2960.method_60656(path));
        values.add(value);
    }

    /** The value's id, or null for a value never registered. */
    public class_2960 method_10221(T value) {
        int i = values.indexOf(value);
        return i < 0 ? null : ids.get(i);
    }

    public T get(class_2960 id) {
        int i = ids.indexOf(id);
        return i < 0 ? null : values.get(i);
    }

    public int rawId(T value) {
        return values.indexOf(value);
    }

    public T byRawId(int rawId) {
        return values.get(rawId);
    }
}
