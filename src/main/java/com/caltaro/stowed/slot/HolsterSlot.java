/*
 * Curios equip rules served through one shared instance, with removal never blocked.
 */
package com.caltaro.stowed.slot;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Permissive Curios slot handler.
 *
 * Accepts any non-empty item.
 */
public class HolsterSlot implements ICurioItem {
    /**
     * Only shared instance, since the private constructor stops callers from creating others.
     */
    public static final HolsterSlot INSTANCE = new HolsterSlot();

    private HolsterSlot() {
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        return !stack.isEmpty();
    }

    @Override
    public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        // Unequipping is never refused, whatever the slot context or stack.
        return true;
    }
}
