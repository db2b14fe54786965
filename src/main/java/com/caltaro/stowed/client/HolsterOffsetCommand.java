/*
 * Registers a client-side `/holster` command tree for tuning how the holstered item is drawn,
 * writing every change through `OffsetConfig`, which saves it to disk immediately. The per-item
 * subcommands find their target from the item currently in the player's holster attachment, using
 * `currentHolsterItemId`. The global subcommands and `reset <item>` work without a holstered item.
 * Each handler sends a chat reply and returns 1 when it applied a change, or 0 when there is no
 * player, the holster is empty, or the input is rejected. `register` must be given the client
 * command dispatcher before any of these commands can run.
 */
package com.caltaro.stowed.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.caltaro.stowed.HolsterAttachments;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

/**
 * Slash commands for real-time holster tuning.
 *
 *   /holster offset   <x> <y> <z>   — position offset   (holstered item)
 *   /holster rotation <x> <y> <z>   — rotation offset   (holstered item)
 *   /holster scale    <value>       — scale multiplier  (holstered item)
 *   /holster context  reset|<mode>  — display context   (holstered item)
 *   /holster reset    <item>        — reset everything for the given item
 *   /holster globaloffset   reset|<x> <y> <z>
 *   /holster globalrotation reset|<x> <y> <z>
 *   /holster globalscale    reset|<value>
 *   /holster globalcontext  reset|<mode>
 *   /holster offsets                — print all current transforms to chat
 *   /holster ui                     — open the adjustment screen
 */
@Environment(EnvType.CLIENT)
public class HolsterOffsetCommand {

    /**
     * Builds a single `holster` literal with eleven child subcommands, one per builder call below.
     */
    public static void register(CommandDispatcher<FabricClientCommandSource> d) {
        d.register(
            lit("holster")
                // per-item
                .then(perItemXYZ("offset",   (id, x, y, z) -> OffsetConfig.setItemOffset(id, x, y, z)))
                .then(perItemXYZ("rotation", (id, x, y, z) -> OffsetConfig.setItemRotation(id, x, y, z)))
                .then(perItemScale("scale"))
                .then(buildContext("context", false))
                .then(buildReset())
                // global
                .then(globalXYZ("globaloffset",   (x, y, z) -> OffsetConfig.setGlobalOffset(x, y, z),
                                                  OffsetConfig::resetGlobalOffset))
                .then(globalXYZ("globalrotation", (x, y, z) -> OffsetConfig.setGlobalRotation(x, y, z),
                                                  OffsetConfig::resetGlobalRotation))
                .then(buildGlobalScale())
                .then(buildContext("globalcontext", true))
                .then(buildList())
                .then(buildUI())
        );
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private static LiteralArgumentBuilder<FabricClientCommandSource> lit(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /**
     * Brigadier enforces the min/max bounds while parsing, so an out-of-range number fails with a
     * syntax error and the `executes` lambda never sees it.
     */
    private static RequiredArgumentBuilder<FabricClientCommandSource, Float> floatArg(
            String name, float min, float max) {
        return RequiredArgumentBuilder.argument(name, FloatArgumentType.floatArg(min, max));
    }

    /**
     * Returns the {@code namespace:path} ID of the item currently in the player's
     * holster attachment.  Sends feedback and returns {@code null} when empty.
     */
    private static String currentHolsterItemId(class_310 mc) {
        // With no player there is nowhere to send feedback, so this case returns null silently,
        // unlike the two cases below.
        if (mc.field_1724 == null) return null;
        // `getAttachedOrCreate` never returns a missing attachment, so an unset holster shows up
        // as an empty stack in the check below.
        class_1799 stack = mc.field_1724.getAttachedOrCreate(HolsterAttachments.HOLSTER);
        if (stack.method_7960()) {
            mc.field_1724.method_43496(
                class_2561.method_43470(
                    "[Holster] Holster is empty — equip an item first."));
            return null;
        }
        // The registry identifier's `toString()` gives the `namespace:path` form that
        // `OffsetConfig` uses as its per-item key.
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if (id == null) {
            mc.field_1724.method_43496(
                class_2561.method_43470(
                    "[Holster] Could not determine item registry ID."));
            return null;
        }
        return id.toString();
    }

    // ── Per-item builders ─────────────────────────────────────────────────────

    /** /holster &lt;name&gt; &lt;x&gt; &lt;y&gt; &lt;z&gt;  →  per-item float XYZ */
    private static LiteralArgumentBuilder<FabricClientCommandSource> perItemXYZ(
            String name, ItemXYZConsumer action) {
        // The range is picked from the subcommand name: any name containing "rotation" accepts
        // -180 to 180 degrees, and anything else (e.g. "offset") accepts -2 to 2.
        float range = name.contains("rotation") ? 180f : 2f;
        // Only the innermost `z` node has `executes`, so all three numbers are required and
        // `/holster offset 1 2` is an incomplete command.
        return lit(name).then(floatArg("x", -range, range)
            .then(floatArg("y", -range, range)
            .then(floatArg("z", -range, range)
            .executes(ctx -> {
                float x = FloatArgumentType.getFloat(ctx, "x");
                float y = FloatArgumentType.getFloat(ctx, "y");
                float z = FloatArgumentType.getFloat(ctx, "z");
                class_310 mc = class_310.method_1551();
                // The item is resolved only after parsing succeeds; on null,
                // `currentHolsterItemId` has already sent the reason, so this just returns 0.
                String id = currentHolsterItemId(mc);
                if (id == null) return 0;
                // The `OffsetConfig` helper reads the item's existing transform, replaces only
                // this component and saves; if the result equals the identity transform, the
                // item's entry is deleted instead.
                action.accept(id, x, y, z);
                if (mc.field_1724 != null)
                    mc.field_1724.method_43496(
                        class_2561.method_43470(
                            "[Holster] " + name + " for '" + id + "' → (" + x + ", " + y + ", " + z + ")"));
                return 1;
            }))));
    }

    /** /holster scale &lt;value&gt;  →  per-item float scale */
    private static LiteralArgumentBuilder<FabricClientCommandSource> perItemScale(String name) {
        // The lower bound of 0.1 keeps a zero or negative scale from ever reaching the renderer's
        // multiplication.
        return lit(name).then(floatArg("value", 0.1f, 5f)
            .executes(ctx -> {
                float v = FloatArgumentType.getFloat(ctx, "value");
                class_310 mc = class_310.method_1551();
                String id = currentHolsterItemId(mc);
                if (id == null) return 0;
                // Setting 1.0 on an item whose other fields are already defaults removes its saved
                // entry rather than storing a no-op.
                OffsetConfig.setItemScale(id, v);
                if (mc.field_1724 != null)
                    mc.field_1724.method_43496(
                        class_2561.method_43470(
                            "[Holster] scale for '" + id + "' → " + v));
                return 1;
            }));
    }

    /** /holster reset &lt;id&gt;  — wipe all saved transforms for the given item */
    private static LiteralArgumentBuilder<FabricClientCommandSource> buildReset() {
        // The greedy string takes the rest of the line as the item ID, so this reset targets any
        // saved key, not just the holstered item.
        return lit("reset")
            .then(RequiredArgumentBuilder
                .<FabricClientCommandSource, String>argument("item", StringArgumentType.greedyString())
                .suggests((ctx, sb) -> {
                    // Suggestions use substring matching against saved keys, so typing "sword"
                    // offers "minecraft:iron_sword".
                    String rem = sb.getRemainingLowerCase();
                    OffsetConfig.getAllItemTransforms().keySet().stream()
                        .filter(id -> id.contains(rem))
                        .forEach(sb::suggest);
                    return sb.buildFuture();
                })
                .executes(ctx -> {
                    String id = StringArgumentType.getString(ctx, "item");
                    class_310 mc = class_310.method_1551();
                    if (mc.field_1724 == null) return 0;
                    // The lookup is an exact, case-sensitive key match; an unknown ID only
                    // produces a message and leaves the file untouched.
                    if (!OffsetConfig.getAllItemTransforms().containsKey(id)) {
                        mc.field_1724.method_43496(
                            class_2561.method_43470(
                                "[Holster] No saved transform for: " + id));
                        return 0;
                    }
                    // Removes every saved field for the item at once (offset, rotation, scale and
                    // context) and writes the file.
                    OffsetConfig.removeItemTransform(id);
                    mc.field_1724.method_43496(
                        class_2561.method_43470(
                            "[Holster] Reset all transforms for: " + id));
                    return 1;
                }));
    }

    // ── Global XYZ builder ────────────────────────────────────────────────────

    private static LiteralArgumentBuilder<FabricClientCommandSource> globalXYZ(
            String name, XYZConsumer action, Runnable onReset) {
        // Same range rule as `perItemXYZ`: ±180 for rotation names, ±2 otherwise.
        float range = name.contains("rotation") ? 180f : 2f;
        return lit(name)
            .then(lit("reset").executes(ctx -> {
                onReset.run();
                class_310 mc = class_310.method_1551();
                if (mc.field_1724 != null)
                    mc.field_1724.method_43496(
                        class_2561.method_43470("[Holster] " + name + " reset."));
                return 1;
            }))
            .then(floatArg("x", -range, range)
                .then(floatArg("y", -range, range)
                .then(floatArg("z", -range, range)
                .executes(ctx -> {
                    float x = FloatArgumentType.getFloat(ctx, "x");
                    float y = FloatArgumentType.getFloat(ctx, "y");
                    float z = FloatArgumentType.getFloat(ctx, "z");
                    // The global setter copies the current global transform, swaps in the new
                    // array and saves, so the other global fields are kept.
                    action.accept(x, y, z);
                    class_310 mc = class_310.method_1551();
                    if (mc.field_1724 != null)
                        mc.field_1724.method_43496(
                            class_2561.method_43470(
                                "[Holster] " + name + " → (" + x + ", " + y + ", " + z + ")"));
                    return 1;
                }))));
    }

    // ── Global scale ──────────────────────────────────────────────────────────

    private static LiteralArgumentBuilder<FabricClientCommandSource> buildGlobalScale() {
        // `reset` restores the global scale to 1.0, which is neutral because the renderer
        // multiplies it with the default and per-item scales.
        return lit("globalscale")
            .then(lit("reset").executes(ctx -> {
                OffsetConfig.resetGlobalScale();
                class_310 mc = class_310.method_1551();
                if (mc.field_1724 != null)
                    mc.field_1724.method_43496(
                        class_2561.method_43470("[Holster] globalscale reset."));
                return 1;
            }))
            .then(floatArg("value", 0.1f, 5f)
                .executes(ctx -> {
                    float v = FloatArgumentType.getFloat(ctx, "value");
                    OffsetConfig.setGlobalScale(v);
                    class_310 mc = class_310.method_1551();
                    if (mc.field_1724 != null)
                        mc.field_1724.method_43496(
                            class_2561.method_43470("[Holster] globalscale → " + v));
                    return 1;
                }));
    }

    // ── Display context ───────────────────────────────────────────────────────

    private static LiteralArgumentBuilder<FabricClientCommandSource> buildContext(
            String name, boolean global) {
        // One builder serves both `context` and `globalcontext`; the captured `global` flag picks
        // the target in each handler.
        LiteralArgumentBuilder<FabricClientCommandSource> node =
            lit(name)
                .then(lit("reset").executes(ctx -> {
                    class_310 mc = class_310.method_1551();
                    if (global) {
                        // A null global context is shown as "fixed" by `offsets`, and a per-item
                        // null falls back to this global value.
                        OffsetConfig.setGlobalDisplayContext(null);
                        if (mc.field_1724 != null)
                            mc.field_1724.method_43496(
                                class_2561.method_43470(
                                    "[Holster] " + name + " reset (fixed)."));
                    } else {
                        // A per-item reset needs a holstered item; setting its context to null
                        // lets the item inherit the global context again, and may delete the entry
                        // if nothing else differs from the identity transform.
                        String id = currentHolsterItemId(mc);
                        if (id == null) return 0;
                        OffsetConfig.setItemDisplayContext(id, null);
                        if (mc.field_1724 != null)
                            mc.field_1724.method_43496(
                                class_2561.method_43470(
                                    "[Holster] context for '" + id + "' reset (inherits global)."));
                    }
                    return 1;
                }));

        // `word()` accepts any single unquoted token, so a typo is only caught by the `isValid`
        // check when the command runs.
        node.then(RequiredArgumentBuilder
            .<FabricClientCommandSource, String>argument("mode", StringArgumentType.word())
            .suggests((ctx, sb) -> {
                String rem = sb.getRemainingLowerCase();
                // Completion is a prefix match on the lower-cased remaining input against the
                // known context names.
                DisplayContexts.NAMES.stream()
                    .filter(n -> n.startsWith(rem))
                    .forEach(sb::suggest);
                return sb.buildFuture();
            })
            .executes(ctx -> {
                String mode = StringArgumentType.getString(ctx, "mode");
                class_310 mc = class_310.method_1551();
                if (mc.field_1724 == null) return 0;
                // An unknown mode lists every accepted name and returns 0 without changing the
                // config.
                if (!DisplayContexts.isValid(mode)) {
                    mc.field_1724.method_43496(
                        class_2561.method_43470(
                            "[Holster] Unknown mode '" + mode + "'. Options: "
                                + String.join(", ", DisplayContexts.NAMES)));
                    return 0;
                }
                if (global) {
                    OffsetConfig.setGlobalDisplayContext(mode);
                    mc.field_1724.method_43496(
                        class_2561.method_43470(
                            "[Holster] " + name + " → " + mode));
                } else {
                    String id = currentHolsterItemId(mc);
                    if (id == null) return 0;
                    OffsetConfig.setItemDisplayContext(id, mode);
                    mc.field_1724.method_43496(
                        class_2561.method_43470(
                            "[Holster] context for '" + id + "' → " + mode));
                }
                return 1;
            }));

        return node;
    }

    // ── List ──────────────────────────────────────────────────────────────────

    private static LiteralArgumentBuilder<FabricClientCommandSource> buildList() {
        // Prints the global transform first, then one line per saved item, in the insertion order
        // of the underlying `LinkedHashMap`.
        return lit("offsets")
            .executes(ctx -> {
                class_310 mc = class_310.method_1551();
                if (mc.field_1724 == null) return 0;
                // `getGlobal` returns a copy, so formatting here cannot change the stored state.
                OffsetConfig.TransformData g = OffsetConfig.getGlobal();
                mc.field_1724.method_43496(
                    class_2561.method_43470(
                        "[Holster] Global — off:(" + fmt(g.offset) + ")"
                        + "  rot:(" + fmt(g.rotation) + ")"
                        + "  scale:" + g.scale
                        + "  ctx:" + (g.displayContext != null ? g.displayContext : "fixed")));
                Map<String, OffsetConfig.TransformData> all = OffsetConfig.getAllItemTransforms();
                if (all.isEmpty()) {
                    mc.field_1724.method_43496(
                        class_2561.method_43470("  (no per-item transforms saved)"));
                } else {
                    // A per-item context is printed only when set; a missing `ctx` means the item
                    // inherits the global context.
                    all.forEach((id, t) -> mc.field_1724.method_43496(
                        class_2561.method_43470(
                            "  " + id
                            + " — off:(" + fmt(t.offset) + ")"
                            + "  rot:(" + fmt(t.rotation) + ")"
                            + "  scale:" + t.scale
                            + (t.displayContext != null ? "  ctx:" + t.displayContext : ""))));
                }
                return 1;
            });
    }

    private static LiteralArgumentBuilder<FabricClientCommandSource> buildUI() {
        return lit("ui")
            .executes(ctx -> {
                class_310 mc = class_310.method_1551();
                if (mc.field_1724 == null) return 0;
                // The new screen is passed to the client's executor through `execute` rather than
                // set by calling `method_1507` directly inside the command handler.
                mc.execute(() -> mc.method_1507(new HolsterAdjustScreen()));
                return 1;
            });
    }

    /**
     * Assumes at least three elements; arrays loaded from disk are padded by `fixTransform`, and
     * an input of 0.1f prints as "0.100".
     */
    private static String fmt(float[] v) {
        return String.format("%.3f, %.3f, %.3f", v[0], v[1], v[2]);
    }

    // ── Functional interfaces ─────────────────────────────────────────────────

    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    interface ItemXYZConsumer { void accept(String id, float x, float y, float z); }

    /**
     * The global counterpart of `ItemXYZConsumer`, without an item ID because the target is the
     * shared global transform.
     */
    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    interface XYZConsumer { void accept(float x, float y, float z); }
}
