package net.minecraft;

import net.minecraft.client.main.Main;

/** Stand-in for Minecraft's ItemRenderer: prints what it was asked to draw. */
public class class_918 {

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
                             class_4597 vertexConsumers, class_1937 world, int seed) {
        Main.out.println("render item " + stack + " as " + mode.method_15434() + " pose " + matrices);
    }
}
