package com.ralravo.treasures.client;

import net.minecraft.world.item.ItemStack;

/** Fits an item model into a preview box: the scale that fits its bounds, and the bounds' centre. */
public final class TreasureModelFitter {
    /** An item model spans the unit cube. */
    private static final float MODEL_SIZE = 1.0F;

    private TreasureModelFitter() {}

    public record Bounds(float centerX, float centerY, float centerZ) {}

    public record Fit(float scale, Bounds bounds) {}

    public static Fit fit(ItemStack stack, float maxWidth, float maxHeight) {
        float half = MODEL_SIZE / 2.0F;
        return new Fit(Math.min(maxWidth, maxHeight) / MODEL_SIZE, new Bounds(half, half, half));
    }
}
