package net.minecraft;

import java.util.UUID;

import net.minecraft.client.main.Main;

/** Stand-in for Minecraft's PlayerEntity. */
public abstract class class_1657 extends class_1309 {

    protected class_1657(class_1937 world, int id, UUID uuid) {
        super(world, id, uuid);
    }

    /** A line in this player's chat. */
    public void method_43496(class_2561 message) {
        Main.out.println("[chat] " + message.getString());
    }
}
