package net.minecraft;

/** Stand-in for Minecraft's LayeredDrawer. */
public final class class_9080 {

    private class_9080() {}

    /** Stand-in for LayeredDrawer.Layer: one layer of the HUD. */
    public interface class_9081 {
        void render(class_332 context, class_9779 tickCounter);
    }
}
