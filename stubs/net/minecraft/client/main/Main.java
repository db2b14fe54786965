/*
 * Reads each mod's fabric.mod.json entrypoints only as plain class names made through a
 * no-argument constructor, whereas Fabric Loader also accepts objects naming a language adapter
 * and Class::member references.
 */
package net.minecraft.client.main;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_1007;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7157;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9779;

/**
 * Stand-in for the game's start: Minecraft with Fabric Loader, which can't be had here. It does the
 * host's part and no more: calls the entrypoints that fabric.mod.json names, joins a world with one
 * player, then takes input lines (the README lists them) until the input ends. The server and the
 * client keep their own world and player object; payloads cross only through their codecs.
 */
public final class Main {
    /** Where the stand-in prints what is drawn, chatted and looked at. */
    public static PrintStream out = System.out;
    /** The server's world; the client's is its player's. */
    public static class_1937 serverWorld;

    private static final FabricClientCommandSource SOURCE = new FabricClientCommandSource() {};
    private static final class_4597 VERTEX_CONSUMERS = new class_4597() {};
    private static final class_9779 TICK_COUNTER = new class_9779() {};
    private static class_1007 playerRenderer;
    private static CommandDispatcher<FabricClientCommandSource> commands;

    private Main() {}

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                run(line);
            } catch (RuntimeException e) {
                out.println("error: " + e);
            }
        }
    }

    /**
     * The first time, calls every mod's main entrypoints, then its client ones, as Fabric Loader
     * does, and makes the player renderer; then joins a new world.
     */
    public static void start() throws Exception {
        if (playerRenderer == null) {
            List<JsonObject> mods = new ArrayList<>();
            for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            for (String side : List.of("main", "client")) {
                for (JsonObject mod : mods) {
                    JsonArray entrypoints = mod.getAsJsonObject("entrypoints").getAsJsonArray(side);
                    if (entrypoints == null) continue;
                    for (JsonElement name : entrypoints) {
                        Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
                        if (side.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                        else ((ClientModInitializer) entrypoint).onInitializeClient();
                    }
                }
            }
            playerRenderer = new class_1007();
            // Fired once, for the player renderer alone, whereas Fabric API fires it for each
            // living entity renderer the game builds.
            LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(
                    new class_1299<>(), playerRenderer, playerRenderer::addFeature, new class_5617.class_5618());
        }
        join();
    }

    /** A server and a client player, with one entity id and UUID; then the client commands are registered. */
    private static void join() {
        serverWorld = new class_1937();
        class_1937 clientWorld = new class_1937();
        UUID uuid = UUID.randomUUID();
        serverWorld.add(new class_3222(serverWorld, 1, uuid));
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_746(clientWorld, 1, uuid);
        clientWorld.add(client.field_1724);
        client.method_1507(null);
        commands = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(commands, new class_7157());
    }

    /** Handles one input line; then the client ticks once. */
    public static void run(String line) throws CommandSyntaxException {
        String[] words = line.trim().split(" +");
        class_310 client = class_310.method_1551();
        class_3222 player = (class_3222) serverWorld.method_8469(client.field_1724.method_5628());
        switch (words[0]) {
            case "give" -> {
                class_1792 item = class_7923.field_41178.get(class_2960.parse(words[1]));
                if (item == null) throw new IllegalArgumentException("unknown item " + words[1]);
                int count = words.length > 2 ? Integer.parseInt(words[2]) : 1;
                player.method_6122(class_1268.field_5808, new class_1799(item, count));
            }
            case "press" -> {
                if (client.currentScreen == null) class_304.onKeyPressed(keyCode(words[1]));
            }
            case "bind" -> {
                for (class_304 binding : class_304.ALL) {
                    if (binding.translationKey.equals(words[1])) binding.boundKey = keyCode(words[2]);
                }
            }
            case "tab" -> out.println("completions: "
                    + String.join(", ", commands.complete(line.substring(4).replaceFirst("^/", ""), SOURCE)));
            case "gamerule" -> {
                if (!words[1].equals(class_1928.field_19389.name())) throw new IllegalArgumentException("unknown rule " + words[1]);
                serverWorld.method_8450().set(class_1928.field_19389, Boolean.parseBoolean(words[2]));
            }
            case "kill" -> ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(player, new class_1282());
            case "respawn" -> respawn(player);
            case "frame" -> frame(client);
            case "f1" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
            case "click" -> {
                if (client.currentScreen != null) {
                    client.currentScreen.mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                }
            }
            case "esc" -> {
                if (client.currentScreen != null) client.currentScreen.method_25419();
            }
            case "look" -> {
                out.println("server main hand: " + player.method_5998(class_1268.field_5808));
                printAttachments("server", player);
                printAttachments("client", client.field_1724);
                out.println("on the ground: " + (serverWorld.dropped.isEmpty() ? "nothing" : serverWorld.dropped));
            }
            default -> {
                if (line.startsWith("/")) {
                    try {
                        // Only the client dispatcher is tried, whereas in Fabric API a command the
                        // client dispatcher does not know goes on to the server.
                        commands.execute(line.substring(1), SOURCE);
                    } catch (CommandSyntaxException e) {
                        client.field_1724.method_43496(class_2561.method_43470(e.getMessage()));
                    }
                } else if (!line.isBlank()) {
                    throw new IllegalArgumentException("unknown input " + line);
                }
            }
        }
        // One client tick for each input line, whereas Minecraft ticks twenty times a second.
        client.tick();
    }

    /** GLFW's code for a letter or digit key is its upper-case character. */
    private static int keyCode(String key) {
        if (key.length() != 1 || !Character.isLetterOrDigit(key.charAt(0))) {
            throw new IllegalArgumentException("unknown key " + key);
        }
        return Character.toUpperCase(key.charAt(0));
    }

    /** In Minecraft's order: a new server player, COPY_FROM, it takes the old one's place, a new client player, AFTER_RESPAWN. */
    private static void respawn(class_3222 old) {
        class_3222 player = new class_3222(serverWorld, old.method_5628(), old.method_5667());
        // Passes alive as false, as for a respawn after death, even when no kill came first;
        // Minecraft passes true when the player returns from the End.
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, player, false);
        serverWorld.add(player);
        class_310 client = class_310.method_1551();
        class_1937 clientWorld = client.field_1724.method_37908();
        client.field_1724 = new class_746(clientWorld, old.method_5628(), old.method_5667());
        clientWorld.add(client.field_1724);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, player, false);
    }

    /** Each player of the client world through the player renderer's layers, then the HUD, then the open screen. */
    private static void frame(class_310 client) {
        class_332 context = new class_332();
        for (class_1297 entity : client.field_1724.method_37908().entities()) {
            // Draws players only, and only through their feature layers; the model itself and
            // other entities are left out, unlike Minecraft's world rendering.
            if (entity instanceof class_742 player) playerRenderer.render(player, VERTEX_CONSUMERS);
        }
        HudRenderCallback.EVENT.invoker().onHudRender(context, TICK_COUNTER);
        // Passes a fixed mouse point of 0, 0 and a delta of 1, whereas Minecraft passes the
        // pointer's position and the frame's tick delta.
        if (client.currentScreen != null) client.currentScreen.method_25394(context, 0, 0, 1f);
    }

    private static void printAttachments(String side, class_1297 entity) {
        entity.attachments().forEach((type, value) -> out.println(side + " " + type.identifier() + ": " + value));
    }
}
