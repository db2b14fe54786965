package com.caltaro.stowed.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Manages persistent storage of per-item and global transform offsets.
 * Stored in config/stowed_offsets.json.
 *
 * Per-item transforms are keyed by {@code namespace:item_id}.
 * Global values are combined with the per-item values of every item.
 */
@Environment(EnvType.CLIENT)
public class OffsetConfig {

    // ── Data types ────────────────────────────────────────────────────────

    @Environment(EnvType.CLIENT)
    public static class TransformData {
        /** [x, y, z] translation offset on top of the default back-carry position. */
        public float[] offset    = {0f, 0f, 0f};
        /** [x, y, z] rotation in degrees on top of the default back-carry orientation. */
        public float[] rotation  = {0f, 0f, 0f};
        /** Scale multiplier on top of the default back-carry scale. */
        public float scale       = 1f;
        /**
         * Display-context name from {@code DisplayContexts}; "block" renders block
         * items as their block state.
         * A per-item {@code null} inherits the global value.
         */
        public String displayContext = null;

        /**
         * The arrays are cloned so the copy shares no mutable arrays with the original. The String
         * is immutable and can be shared.
         */
        public TransformData copy() {
            TransformData c = new TransformData();
            c.offset    = offset.clone();
            c.rotation  = rotation.clone();
            c.scale     = scale;
            c.displayContext = displayContext;
            return c;
        }
    }

    @Environment(EnvType.CLIENT)
    private static class ConfigData {
        TransformData global = new TransformData();
        Map<String, TransformData> items = new LinkedHashMap<>();
    }

    // ── State ─────────────────────────────────────────────────────────────

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE =
            FabricLoader.getInstance().getConfigDir().resolve("stowed_offsets.json");

    private static ConfigData data = new ConfigData();

    // ── Load / Save ───────────────────────────────────────────────────────

    public static void load() {
        File file = FILE.toFile();
        // With no file the current state is kept, so a first run uses the defaults.
        if (!file.exists()) return;
        try (Reader reader = new FileReader(file)) {
            // Gson uses the no-arg constructors, so keys missing from the file keep their field
            // defaults and only explicit nulls need repair. An empty file yields null and leaves
            // the state unchanged.
            ConfigData loaded = GSON.fromJson(reader, ConfigData.class);
            if (loaded != null) {
                data = loaded;
                // Explicit nulls in the file need repair
                if (data.global == null) data.global = new TransformData();
                if (data.items == null) data.items = new LinkedHashMap<>();
                fixTransform(data.global);
                data.items.values().forEach(OffsetConfig::fixTransform);
            }
        } catch (Exception ignored) {
            // Corrupt or unreadable file — start from clean slate
            data = new ConfigData();
        }
    }

    /** Replaces missing or too-short arrays after deserialization. */
    private static void fixTransform(TransformData t) {
        // Longer arrays are kept as they are. Readers here use indices 0 to 2 only.
        if (t.offset   == null || t.offset.length   < 3) t.offset   = new float[]{0f, 0f, 0f};
        if (t.rotation == null || t.rotation.length < 3) t.rotation = new float[]{0f, 0f, 0f};
    }

    public static void saveToDisk() {
        // Writes the whole state each time. A failed write is ignored and leaves the in-memory
        // values unchanged.
        try (Writer writer = new FileWriter(FILE.toFile())) {
            GSON.toJson(data, writer);
        } catch (Exception ignored) {}
    }

    // ── Global transform ──────────────────────────────────────────────────

    public static TransformData getGlobal() {
        // Returns a copy. Edits take effect only once it is passed to setGlobal or setGlobalDraft.
        return data.global.copy();
    }

    /**
     * Changes memory only. Nothing reaches the file until saveToDisk runs.
     */
    public static void setGlobalDraft(TransformData t) {
        data.global = t.copy();
    }

    public static void setGlobal(TransformData t) {
        setGlobalDraft(t);
        saveToDisk();
    }

    public static void resetGlobal() {
        data.global = new TransformData();
        saveToDisk();
    }

    // ── Per-item transforms ───────────────────────────────────────────────

    /**
     * Returns the transform for {@code itemId} (format: {@code namespace:item_id}),
     * or a blank transform if none has been set.
     */
    public static TransformData getItemTransform(String itemId) {
        TransformData t = data.items.get(itemId);
        // Unknown ids get a fresh default transform, so callers can modify it and store it back.
        return t != null ? t.copy() : new TransformData();
    }

    public static void setItemTransformDraft(String itemId, TransformData t) {
        // Default transforms are removed rather than stored. The comparison is exact, so a scale
        // of 1.0001 is kept.
        if (isIdentity(t)) {
            data.items.remove(itemId);
        } else {
            data.items.put(itemId, t.copy());
        }
    }

    public static void setItemTransform(String itemId, TransformData t) {
        setItemTransformDraft(itemId, t);
        saveToDisk();
    }

    public static void removeItemTransform(String itemId) {
        data.items.remove(itemId);
        saveToDisk();
    }

    public static Map<String, TransformData> getAllItemTransforms() {
        // This is a read-only live view, not a snapshot. Its values are the stored objects, not
        // copies.
        return Collections.unmodifiableMap(data.items);
    }

    // ── Global command helpers ────────────────────────────────────────────

    public static void setGlobalOffset(float x, float y, float z) {
        // Each global helper changes one field on a copy and saves the whole file, so the other
        // fields are preserved.
        TransformData t = getGlobal();
        t.offset = new float[]{x, y, z};
        setGlobal(t);
    }

    public static void resetGlobalOffset() {
        TransformData t = getGlobal();
        t.offset = new float[]{0f, 0f, 0f};
        setGlobal(t);
    }

    public static void setGlobalRotation(float x, float y, float z) {
        TransformData t = getGlobal();
        t.rotation = new float[]{x, y, z};
        setGlobal(t);
    }

    public static void resetGlobalRotation() {
        TransformData t = getGlobal();
        t.rotation = new float[]{0f, 0f, 0f};
        setGlobal(t);
    }

    public static void setGlobalScale(float s) {
        TransformData t = getGlobal();
        t.scale = s;
        setGlobal(t);
    }

    public static void resetGlobalScale() {
        TransformData t = getGlobal();
        t.scale = 1f;
        setGlobal(t);
    }

    // ── Per-item command helpers ──────────────────────────────────────────

    public static void setItemOffset(String id, float x, float y, float z) {
        // Starts from the existing transform or the defaults. Setting a field back to its default
        // can delete the entry.
        TransformData t = getItemTransform(id);
        t.offset = new float[]{x, y, z};
        setItemTransform(id, t);
    }

    public static void setItemRotation(String id, float x, float y, float z) {
        TransformData t = getItemTransform(id);
        t.rotation = new float[]{x, y, z};
        setItemTransform(id, t);
    }

    public static void setItemScale(String id, float s) {
        TransformData t = getItemTransform(id);
        t.scale = s;
        setItemTransform(id, t);
    }

    public static void setItemDisplayContext(String id, String context) {
        TransformData t = getItemTransform(id);
        t.displayContext = context;  // null = inherit the global context
        setItemTransform(id, t);
    }

    public static void setGlobalDisplayContext(String context) {
        TransformData t = getGlobal();
        t.displayContext = context;
        setGlobal(t);
    }

    // ── Helpers ───────────────────────────────────────────────────────────

    private static boolean isIdentity(TransformData t) {
        // In Java -0f == 0f, so negative zero also counts as default.
        return t.offset[0] == 0f && t.offset[1] == 0f && t.offset[2] == 0f
            && t.rotation[0] == 0f && t.rotation[1] == 0f && t.rotation[2] == 0f
            && t.scale == 1f
            && t.displayContext == null;
    }
}
