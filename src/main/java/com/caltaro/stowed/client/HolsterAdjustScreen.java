package com.caltaro.stowed.client;

import com.caltaro.stowed.HolsterAttachments;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * Side-by-side adjustment screen for holster rendering.
 *
 * Two columns: Global (left) and Item-specific (right).
 * Changes are live-pushed to the renderer via OffsetConfig draft mode.
 * "Save & Close" commits both to disk. "Cancel" reverts all changes.
 */
@Environment(EnvType.CLIENT)
public class HolsterAdjustScreen extends class_437 {

    // --- Layout constants ---
    private static final int COL_W = 155;
    private static final int SLIDER_H = 20;
    // Largest row pitch for the slider rows: a slider and a 2px gap.
    private static final int ROW_STEP = 22;
    private static final int MARGIN = 16;

    // --- Computed layout fields (set in init) ---
    private int rowStep;
    private int y0;        // y of the first slider row
    private int headerY;   // "Global" / "Item: ..." label row
    private int copyY;     // Copy Item / Paste to Item row (above resetY)
    private int resetY;    // Reset Global / Reset Item row (above saveY)
    private int saveY;     // Save & Close / Cancel row (very bottom)

    // --- Backup for Cancel ---
    private final OffsetConfig.TransformData globalBackup;
    private final OffsetConfig.TransformData itemBackup;
    private final String itemId;
    private final String itemLabel;

    // --- Live mutable drafts ---
    private final OffsetConfig.TransformData globalDraft;
    private final OffsetConfig.TransformData itemDraft;

    private final List<SliderWidget> globalSliders = new ArrayList<>();
    private final List<SliderWidget> itemSliders = new ArrayList<>();
    private class_4185 globalCtxBtn;
    private class_4185 itemCtxBtn;

    /** Clipboard for copy/paste between item slots. Lives for the JVM session. */
    private static OffsetConfig.TransformData clipboard = null;

    public HolsterAdjustScreen() {
        super(class_2561.method_43470("Holster Adjustment"));
        // Snapshot global backup
        globalBackup = OffsetConfig.getGlobal();
        // Drafts come from copy() of the backups. Cancel pushes the backups, never the drafts.
        globalDraft = globalBackup.copy();
        // Auto-detect item from player's current holster
        this.itemId = resolveCurrentItemId();
        this.itemLabel = itemId != null ? itemId : "(no item in holster)";
        // Snapshot item backup
        itemBackup = itemId != null
                ? OffsetConfig.getItemTransform(itemId)
                : new OffsetConfig.TransformData();
        // With no item, this backup is a fresh TransformData that is never pushed, since pushItem
        // and Cancel both skip a null itemId.
        itemDraft = itemBackup.copy();
    }

    /** Get the item ID currently in the player's holster, or null. */
    private static String resolveCurrentItemId() {
        class_310 mc = class_310.method_1551();
        // With no local player, the screen opens in no-item mode.
        if (mc.field_1724 == null) return null;
        class_1799 stack = mc.field_1724.getAttachedOrCreate(HolsterAttachments.HOLSTER);
        if (stack.method_7960()) return null;
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        return id != null ? id.toString() : null;
    }

    @Override
    protected void method_25426() {
        // init can run again on the same screen, for example after a resize. The lists are emptied
        // first, and the drafts are fields, so the rebuilt sliders keep the edited values.
        globalSliders.clear();
        itemSliders.clear();

        int leftX = MARGIN;
        int rightX = field_22789 - MARGIN - COL_W;

        // === Layout ===
        // Button rows are stacked from the screen bottom upward with 2px gaps;
        // the slider block is placed in the space between the top and the Copy row.

        final int BOT_MARGIN = 2;   // gap between Save & Close and the screen bottom
        final int BTN_H = 20;       // button height
        final int BTN_GAP = 2;      // gap between button rows

        // Save & Close at the very bottom; cascade Reset and Copy upward with 2px gaps.
        saveY  = field_22790 - BOT_MARGIN - BTN_H;          // bottom gap
        resetY = saveY - BTN_H - BTN_GAP;                   // reset right above save
        copyY  = resetY - BTN_H - BTN_GAP;                  // copy right above reset

        // Slider region sits below the header and above Copy.
        final int TOP_MARGIN = 4;   // space above the header
        final int HEADER_H   = 14;  // approximate height of the header row
        final int PRE_BTN_GAP = 6;  // gap between bottom slider row and Copy button
        // Example at height 240: saveY is 218, resetY 196 and copyY 174. slotsTop is 18,
        // slotsBottom 168 and slotsAvailH 150.
        int slotsTop    = HEADER_H + TOP_MARGIN;
        int slotsBottom = copyY - PRE_BTN_GAP;
        int slotsAvailH = Math.max(0, slotsBottom - slotsTop);

        // Between SLIDER_H and ROW_STEP, so no slider overlaps the next row. At height 240 this
        // yields SLIDER_H.
        rowStep = Math.min(ROW_STEP, Math.max(SLIDER_H, slotsAvailH / 8));

        // Center the 8-row block in the available slider region.
        int slotsBlockH = 8 * rowStep;
        // Short screen, e.g. height 240: the 160px block ends PRE_BTN_GAP above Copy, and y0
        // may then be negative.
        if (slotsBlockH > slotsAvailH) {
            // Very short screen: anchor bottom-aligned to avoid the buttons.
            y0 = slotsBottom - slotsBlockH;
        } else {
            // At height 264 this gives rowStep 21, y0 = 18 + (174 - 168) / 2 = 21, and headerY =
            // max(4, 21 - 14 + 2) = 9.
            y0 = slotsTop + (slotsAvailH - slotsBlockH) / 2;
        }

        // "Global"/"Item:" header sits just above the first slider row.
        headerY = Math.max(TOP_MARGIN, y0 - HEADER_H + 2);

        // === Left column: Global ===
        globalSliders.add(addSlider(leftX, y0 + 0 * rowStep, "Off X", -1.0f, 1.0f, globalDraft.offset[0], v -> { globalDraft.offset[0] = v; pushGlobal(); }));
        globalSliders.add(addSlider(leftX, y0 + 1 * rowStep, "Off Y", -1.0f, 1.0f, globalDraft.offset[1], v -> { globalDraft.offset[1] = v; pushGlobal(); }));
        globalSliders.add(addSlider(leftX, y0 + 2 * rowStep, "Off Z", -1.0f, 1.0f, globalDraft.offset[2], v -> { globalDraft.offset[2] = v; pushGlobal(); }));
        globalSliders.add(addSlider(leftX, y0 + 3 * rowStep, "Rot X", -180.0f, 180.0f, globalDraft.rotation[0], v -> { globalDraft.rotation[0] = v; pushGlobal(); }));
        globalSliders.add(addSlider(leftX, y0 + 4 * rowStep, "Rot Y", -180.0f, 180.0f, globalDraft.rotation[1], v -> { globalDraft.rotation[1] = v; pushGlobal(); }));
        globalSliders.add(addSlider(leftX, y0 + 5 * rowStep, "Rot Z", -180.0f, 180.0f, globalDraft.rotation[2], v -> { globalDraft.rotation[2] = v; pushGlobal(); }));
        // The slider never leaves [0.1, 3.0], so a scale set here stays above zero.
        globalSliders.add(addSlider(leftX, y0 + 6 * rowStep, "Scale", 0.1f, 3.0f, globalDraft.scale, v -> { globalDraft.scale = v; pushGlobal(); }));

        // === Right column: Item-specific ===
        // Item sliders, Model and Paste are disabled when no item is holstered.
        boolean hasItem = itemId != null;
        // The slider order in both columns (offset X/Y/Z, rotation X/Y/Z, scale) must match the
        // vals order in rebuildSliders, which pairs them by index.
        itemSliders.add(addSlider(rightX, y0 + 0 * rowStep, "Off X", -1.0f, 1.0f, itemDraft.offset[0], v -> { itemDraft.offset[0] = v; pushItem(); }, !hasItem));
        itemSliders.add(addSlider(rightX, y0 + 1 * rowStep, "Off Y", -1.0f, 1.0f, itemDraft.offset[1], v -> { itemDraft.offset[1] = v; pushItem(); }, !hasItem));
        itemSliders.add(addSlider(rightX, y0 + 2 * rowStep, "Off Z", -1.0f, 1.0f, itemDraft.offset[2], v -> { itemDraft.offset[2] = v; pushItem(); }, !hasItem));
        itemSliders.add(addSlider(rightX, y0 + 3 * rowStep, "Rot X", -180.0f, 180.0f, itemDraft.rotation[0], v -> { itemDraft.rotation[0] = v; pushItem(); }, !hasItem));
        itemSliders.add(addSlider(rightX, y0 + 4 * rowStep, "Rot Y", -180.0f, 180.0f, itemDraft.rotation[1], v -> { itemDraft.rotation[1] = v; pushItem(); }, !hasItem));
        itemSliders.add(addSlider(rightX, y0 + 5 * rowStep, "Rot Z", -180.0f, 180.0f, itemDraft.rotation[2], v -> { itemDraft.rotation[2] = v; pushItem(); }, !hasItem));
        itemSliders.add(addSlider(rightX, y0 + 6 * rowStep, "Scale", 0.1f, 3.0f, itemDraft.scale, v -> { itemDraft.scale = v; pushItem(); }, !hasItem));

        // Model context button for global column — always at row y0+7
        globalCtxBtn = class_4185.method_46430(ctxLabel(globalDraft.displayContext, true), b -> {
            // Past "head", next() returns null. This shows as "Default (Fixed)" for global and
            // "Inherit Global" for the item.
            globalDraft.displayContext = DisplayContexts.next(globalDraft.displayContext);
            pushGlobal();
            b.method_25355(ctxLabel(globalDraft.displayContext, true));
        }).method_46434(leftX, y0 + 7 * rowStep, COL_W, SLIDER_H).method_46431();
        method_37063(globalCtxBtn);

        // Model context button — always at row y0+7 (same row as global)
        itemCtxBtn = class_4185.method_46430(ctxLabel(itemDraft.displayContext, false), b -> {
            itemDraft.displayContext = DisplayContexts.next(itemDraft.displayContext);
            pushItem();
            b.method_25355(ctxLabel(itemDraft.displayContext, false));
        }).method_46434(rightX, y0 + 7 * rowStep, COL_W, SLIDER_H).method_46431();
        // With no item, the button stays drawn but does not respond, the same as the item sliders.
        itemCtxBtn.field_22763 = hasItem;
        method_37063(itemCtxBtn);

        // Copy / Paste row — directly above the Reset buttons
        class_4185 copyBtn = class_4185.method_46430(class_2561.method_43470("Copy Item"), b -> {
            // clipboard is static, so a copy outlives this screen and can be pasted on a screen
            // for another item. Copy stays enabled with no item and then stores the default
            // TransformData.
            clipboard = itemDraft.copy();
        }).method_46434(rightX + 80, copyY, 75, SLIDER_H).method_46431();
        method_37063(copyBtn);

        class_4185 pasteBtn = class_4185.method_46430(class_2561.method_43470("Paste to Item"), b -> {
            if (clipboard == null || itemId == null) return;
            // The arrays are cloned, so later edits to this item's sliders leave the clipboard's
            // arrays alone.
            itemDraft.offset = clipboard.offset.clone();
            itemDraft.rotation = clipboard.rotation.clone();
            itemDraft.scale = clipboard.scale;
            itemDraft.displayContext = clipboard.displayContext;
            pushItem();
            // Each slider resync also calls onChange, so the draft is pushed once more per value.
            rebuildSliders(itemSliders, itemDraft);
            itemCtxBtn.method_25355(ctxLabel(itemDraft.displayContext, false));
        }).method_46434(rightX, copyY, 75, SLIDER_H).method_46431();
        pasteBtn.field_22763 = hasItem;
        method_37063(pasteBtn);

        // Reset row
        class_4185 resetGlobalBtn = class_4185.method_46430(class_2561.method_43470("Reset Global"), b -> {
            // New arrays are assigned instead of zeroing in place, so any other holder of the old
            // arrays keeps its values.
            globalDraft.offset = new float[]{0, 0, 0};
            globalDraft.rotation = new float[]{0, 0, 0};
            globalDraft.scale = 1.0f;
            globalDraft.displayContext = null;
            pushGlobal();
            rebuildSliders(globalSliders, globalDraft);
            globalCtxBtn.method_25355(ctxLabel(null, true));
        }).method_46434(leftX, resetY, COL_W, SLIDER_H).method_46431();
        method_37063(resetGlobalBtn);

        class_4185 resetItemBtn = class_4185.method_46430(class_2561.method_43470("Reset Item"), b -> {
            if (itemId == null) return;
            itemDraft.offset = new float[]{0, 0, 0};
            itemDraft.rotation = new float[]{0, 0, 0};
            itemDraft.scale = 1.0f;
            itemDraft.displayContext = null;
            pushItem();
            rebuildSliders(itemSliders, itemDraft);
            itemCtxBtn.method_25355(ctxLabel(null, false));
        }).method_46434(rightX, resetY, COL_W, SLIDER_H).method_46431();
        method_37063(resetItemBtn);

        // === Bottom buttons ===
        class_4185 saveBtn = class_4185.method_46430(class_2561.method_43470("Save & Close"), b -> {
            // This only closes the screen. Saving happens in method_25419.
            method_25419(); // onClose persists to disk
        }).method_46434(leftX, saveY, COL_W, SLIDER_H).method_46431();
        method_37063(saveBtn);

        class_4185 cancelBtn = class_4185.method_46430(class_2561.method_43470("Cancel"), b -> {
            // Restore backups before closing
            OffsetConfig.setGlobalDraft(globalBackup);
            // With no item, nothing was ever pushed for it, so there is nothing to restore.
            if (itemId != null) OffsetConfig.setItemTransformDraft(itemId, itemBackup);
            method_25419();
        }).method_46434(rightX, saveY, COL_W, SLIDER_H).method_46431();
        method_37063(cancelBtn);
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        int leftX = MARGIN;
        int rightX = field_22789 - MARGIN - COL_W;
        g.method_25303(field_22793, "Global", leftX, headerY, 0xFFFFFF);
        g.method_25303(field_22793, "Item:", rightX, headerY, 0xFFFFFF);
        // Long item ids are shortened to the part after the namespace
        String label = itemLabel.length() > 18 ? itemLabel.substring(itemLabel.lastIndexOf(':') + 1) : itemLabel;
        // Yellow for a real item id, grey for the placeholder.
        g.method_25303(field_22793, label, rightX + 30, headerY, itemId != null ? 0xFFFFAA : 0x888888);
        // The labels are drawn before super renders the widgets.
        super.method_25394(g, mouseX, mouseY, partialTick);
    }

    /** Suppress the vanilla background — the game world shows through. */
    @Override
    public void method_25420(class_332 g, int mouseX, int mouseY, float partialTick) {}

    @Override
    public boolean method_25421() {
        return false; // don't pause the game
    }

    /**
     * Save & Close and Cancel both end here, so both write the config to disk.
     */
    @Override
    public void method_25419() {
        // Persist to disk.
        OffsetConfig.saveToDisk();
        super.method_25419();
    }

    /** Convenience overload for sliders that are always active. */
    private SliderWidget addSlider(int x, int y, String label, float min, float max, float initial, FloatConsumer onChange) {
        return addSlider(x, y, label, min, max, initial, onChange, false);
    }

    private SliderWidget addSlider(int x, int y, String label, float min, float max, float initial, FloatConsumer onChange, boolean disabled) {
        SliderWidget s = new SliderWidget(x, y, COL_W, SLIDER_H, label, min, max, initial, onChange);
        // active=false in vanilla makes the widget non-interactive but it remains rendered.
        s.field_22763 = !disabled;
        method_37063(s);
        return s;
    }

    /** Update slider thumb positions/labels after drafts change (e.g. paste or reset). */
    private void rebuildSliders(List<SliderWidget> sliders, OffsetConfig.TransformData t) {
        float[] vals = {t.offset[0], t.offset[1], t.offset[2],
                       t.rotation[0], t.rotation[1], t.rotation[2], t.scale};
        // vals holds seven values in slider order. min() stops at the shorter of the two.
        for (int i = 0; i < Math.min(sliders.size(), vals.length); i++) {
            sliders.get(i).setValueExternal(vals[i]);
        }
    }

    /** Callback receiving a slider's float value. */
    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    interface FloatConsumer { void accept(float v); }

    /**
     * Generic horizontal slider mapping its [0,1] position to [min, max].
     */
    @Environment(EnvType.CLIENT)
    static final class SliderWidget extends class_357 {
        private final String label;
        private final float min;
        private final float max;
        private final FloatConsumer onChange;

        /**
         * Example: Off X with range -1 to 1 and initial 0.25 starts at (0.25 + 1) / 2 = 0.625. An
         * initial value outside the range is clamped to an end, and max must differ from min.
         */
        SliderWidget(int x, int y, int w, int h, String label,
                     float min, float max, float initial, FloatConsumer onChange) {
            // vanilla slider: value is [0,1] and widget maps to min+value*(max-min)
            super(x, y, w, h, class_2561.method_43473(),
                    clamp01((double) (initial - min) / (max - min)));
            this.label = label;
            this.min = min;
            this.max = max;
            this.onChange = onChange;
            // The base constructor gets an empty text, so the label is built here once.
            this.method_25346();
        }

        private float currentValue() {
            return (float) (this.field_22753 * (max - min) + min);
        }

        @Override
        protected void method_25346() {
            float v = currentValue();
            // Ranges with |max| up to 1 (the offsets) show three decimals. Rotation and scale show
            // one, e.g. "Scale: 1.0".
            String fmt = Math.abs(max) <= 1.0f ? "%.3f" : "%.1f";
            this.method_25355(class_2561.method_43470(label + ": " + String.format(fmt, v)));
        }

        @Override
        protected void method_25344() {
            // Reports the value in [min, max] units, not the [0,1] position.
            onChange.accept(currentValue());
        }

        /** Sync the slider thumb to an externally-set value (e.g. after paste/reset). */
        void setValueExternal(float newValue) {
            // method_25344 then hands the draft the clamped value, which differs from newValue
            // when newValue lies outside [min, max].
            this.field_22753 = clamp01((double) (newValue - min) / (max - min));
            this.method_25346();
            this.method_25344();
        }

        private static double clamp01(double v) { return Math.max(0, Math.min(1, v)); }
    }

    private static class_2561 ctxLabel(String context, boolean global) {
        String value;
        if (context == null) value = global ? "Default (Fixed)" : "Inherit Global";
        else value = switch (context) {
            case DisplayContexts.BLOCK -> "Block (3D)";
            case "fixed" -> "Fixed";
            case "third_person_right_hand" -> "Held R (3rd)";
            case "third_person_left_hand" -> "Held L (3rd)";
            case "first_person_right_hand" -> "Held R (1st)";
            case "first_person_left_hand" -> "Held L (1st)";
            case "ground" -> "Ground";
            case "gui" -> "GUI";
            case "head" -> "Head";
            // Names missing from this table are shown unchanged.
            default -> context;
        };
        return class_2561.method_43470("Model: " + value);
    }

    private void pushGlobal() {
        OffsetConfig.setGlobalDraft(globalDraft);
    }

    private void pushItem() {
        if (itemId != null) {
            OffsetConfig.setItemTransformDraft(itemId, itemDraft);
        }
    }
}
