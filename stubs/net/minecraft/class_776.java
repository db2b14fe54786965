package net.minecraft;

import net.minecraft.client.main.Main;

/** Stand-in for Minecraft's BlockRenderManager: prints what it was asked to draw. */
public class class_776 {

    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        Main.out.println("render block " + state + " pose " + matrices);
    }
}
