package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

/** Stand-in for Fabric API's PlayerLookup; every player of a world can see every entity in it. */
public final class PlayerLookup {

    private PlayerLookup() {}

    /** The other players that can see the entity. */
    public static Collection<class_3222> tracking(class_1297 entity) {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entity.method_37908().entities()) {
            if (e instanceof class_3222 player && e != entity) players.add(player);
        }
        return players;
    }
}
