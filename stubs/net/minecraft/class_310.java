package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/** Stand-in for Minecraft's MinecraftClient: the client's player, options, screen and renderers. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** The scaled window size. */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;

    /** Null until a world is joined. */
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 currentScreen;
    private final class_776 blockRenderManager = new class_776();
    private final class_918 itemRenderer = new class_918();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Opens the screen at the window's size, or closes the open one when given null. */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }

    /** Runs the task at the start of the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    /** One client tick: the queued tasks, then END_CLIENT_TICK. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
