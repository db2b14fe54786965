/*
 * Draws the holstered item on the player's back as a player render layer. Each frame it reads the
 * holster attachment and combines fixed defaults with the global and per-item transforms from
 * `OffsetConfig`: offsets and rotations are added, scales are multiplied, and a per-item context
 * overrides the global one. It then attaches to the body part and draws either the block's model
 * or the item through the item renderer. Nothing is drawn when back rendering is disabled in
 * config or the holster is empty.
 */
package com.caltaro.stowed.client;

import com.caltaro.stowed.Config;
import com.caltaro.stowed.HolsterAttachments;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_7833;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class HolsterRenderLayer extends class_3887<class_742, class_591<class_742>> {

    // ── Default transform ────────────────────────────────────────────────────
    // Base back-carry position in body-part space, applied before the global
    // and per-item offsets.
    private static final float DEF_TX    = -0.05f;
    private static final float DEF_TY    =  0.275f;
    private static final float DEF_TZ    =  0.2f;
    private static final float DEF_SCALE =  0.625f;

    public HolsterRenderLayer(
            class_3883<class_742, class_591<class_742>> renderer) {
        super(renderer);
    }

    @Override
    public void method_4199(class_4587 poseStack, class_4597 buffer, int packedLight,
                       class_742 player,
                       float limbSwing, float limbSwingAmount, float partialTick,
                       float ageInTicks, float netHeadYaw, float headPitch) {

        if (!Config.renderOnBack()) return;
        if (player.method_37908() == null) return;

        class_1799 holsterStack = player.getAttachedOrCreate(HolsterAttachments.HOLSTER);
        if (holsterStack.method_7960()) return;

        // ── Resolve transform: global combined with per-item values ──────────
        OffsetConfig.TransformData global = OffsetConfig.getGlobal();
        class_2960 itemId = class_7923.field_41178.method_10221(holsterStack.method_7909());
        // If the registry returns no ID, a blank transform is used, so only the defaults and
        // global values apply.
        OffsetConfig.TransformData item = itemId != null
                ? OffsetConfig.getItemTransform(itemId.toString())
                : new OffsetConfig.TransformData();

        // Offsets add up per axis; with global y 0.1 and item y 0.05, ty = 0.275 + 0.1 + 0.05 =
        // 0.425.
        float tx = DEF_TX + global.offset[0] + item.offset[0];
        float ty = DEF_TY + global.offset[1] + item.offset[1];
        float tz = DEF_TZ + global.offset[2] + item.offset[2];

        float rx = global.rotation[0] + item.rotation[0];
        float ry = global.rotation[1] + item.rotation[1];
        float rz = global.rotation[2] + item.rotation[2];

        // Scales multiply; with global 2 and item 0.5, scale = 0.625 × 2 × 0.5 = 0.625.
        float scale = DEF_SCALE * global.scale * item.scale;

        String contextName = item.displayContext != null ? item.displayContext : global.displayContext;

        // Resolve block state when context is "block" and the block renders as a plain model
        class_2680 blockState = null;
        // The block path is used only for a block item whose default state uses the plain model
        // render type; any other case falls back to the item renderer.
        if (DisplayContexts.BLOCK.equals(contextName) && holsterStack.method_7909() instanceof class_1747 bi) {
            class_2680 state = bi.method_7711().method_9564();
            if (state.method_26217() == class_2464.field_11458) blockState = state;
        }

        // This push pairs with the pop at the end so these transforms do not carry over into later
        // layers.
        poseStack.method_22903();

        // Move into the torso's space so the item follows the body.
        this.method_17165().field_3391.method_22703(poseStack);

        poseStack.method_46416(tx, ty, tz);
        if (rx != 0f) poseStack.method_22907(class_7833.field_40714.rotationDegrees(rx));
        if (ry != 0f) poseStack.method_22907(class_7833.field_40716.rotationDegrees(ry));
        // The Z rotation is always applied with a base of -90 degrees, so the item is turned even
        // when rz is 0; X and Y are skipped when zero.
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(-90f + rz));
        poseStack.method_22905(scale, scale, scale);

        if (blockState != null) {
            // This shifts by half a unit so the block model, drawn from its corner, is centred on
            // the transformed origin.
            poseStack.method_46416(-0.5f, -0.5f, -0.5f);
            class_310.method_1551().method_1541()
                    .method_3353(blockState, poseStack, buffer,
                            packedLight, class_4608.field_21444);
        } else {
            class_310.method_1551().method_1480()
                    .method_23178(holsterStack, DisplayContexts.parse(contextName),
                            packedLight, class_4608.field_21444,
                            poseStack, buffer, player.method_37908(), player.method_5628());
        }

        poseStack.method_22909();
    }
}
