/*
 * One widget list serves both drawing and clicks; the background is printed as a word, and clicks
 * take no mouse button and set no focus, unlike Minecraft's Screen.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;

/** Stand-in for Minecraft's Screen: its widgets, drawing, clicks and closing. */
public abstract class class_437 {
    protected final class_2561 title;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected class_310 client;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public final void init(class_310 client, int width, int height) {
        this.client = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = client.field_1772;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 widget : children) widget.render(context);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        Main.out.println("background");
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        client.method_1507(null);
    }

    /** The click goes to the first active widget under the point. */
    public boolean mouseClicked(double x, double y) {
        for (class_339 widget : children) {
            if (widget.mouseClicked(x, y)) return true;
        }
        return false;
    }
}
