package net.minecraft;

import net.minecraft.client.main.Main;

/** Stand-in for Minecraft's ClickableWidget. */
public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private class_2561 message;
    /** active: an inactive widget is drawn but takes no clicks. */
    public boolean field_22763 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /**
     * Minecraft's version also takes the mouse button, ignores hidden widgets and plays the click
     * sound; this stub checks only the active flag and the bounds.
     */
    public boolean mouseClicked(double mouseX, double mouseY) {
        if (!field_22763 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    protected abstract void onClick(double mouseX, double mouseY);

    public void render(class_332 context) {
        Main.out.printf("widget '%s' at %d,%d %dx%d%s%n", message.getString(), x, y, width, height,
                field_22763 ? "" : " inactive");
    }
}
