package net.minecraft;

import net.minecraft.client.main.Main;

/** Stand-in for Minecraft's DrawContext: prints each draw call instead of drawing it. */
public class class_332 {

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        Main.out.printf("text '%s' at %d,%d color %06x%n", text, x, y, color & 0xFFFFFF);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v,
                             int width, int height, int textureWidth, int textureHeight) {
        Main.out.printf("texture %s at %d,%d %dx%d%n", texture, x, y, width, height);
    }

    public int method_51421() {
        return class_310.WIDTH;
    }

    public int method_51443() {
        return class_310.HEIGHT;
    }

    public void method_51427(class_1799 stack, int x, int y) {
        Main.out.printf("item %s at %d,%d%n", stack, x, y);
    }

    /** The count overlay, drawn for a count other than 1. */
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        // Minecraft's overlay also draws the damage bar and cooldown shading; this stub prints
        // only the count.
        if (!stack.method_7960() && stack.getCount() != 1) {
            Main.out.printf("count %d at %d,%d%n", stack.getCount(), x, y);
        }
    }
}
