package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's World: its entities by id, its game rules and the stacks lying in it. */
public class class_1937 {
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final class_1928 gameRules = new class_1928();
    public final List<class_1799> dropped = new ArrayList<>();

    public class_1928 method_8450() {
        return gameRules;
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    /** Adds the entity, in place of any with its id. */
    public void add(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
    }

    public List<class_1297> entities() {
        return new ArrayList<>(entities.values());
    }
}
