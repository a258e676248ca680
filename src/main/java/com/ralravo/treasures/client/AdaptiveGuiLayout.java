/*
 * Computes a uniform scale and a centred top-left origin for a 360×230 design-space panel, and
 * converts design coordinates and sizes into screen pixels. The scale is fixed when `of` builds
 * the layout, so a new layout is needed whenever the screen size changes.
 */
package com.ralravo.treasures.client;

public final class AdaptiveGuiLayout {
    public static final int DESIGN_W = 360;
    public static final int DESIGN_H = 230;

    private final float scale;
    private final int left;
    private final int top;

    private AdaptiveGuiLayout(int screenW, int screenH) {
        // Dividing by 384×254 instead of the design size leaves a margin around the panel.
        // Example: a 480×270 screen gives min(1.25, 1.063) = 1.063, which is inside the 0.70–1.25
        // clamp.
        this.scale = clamp(Math.min(screenW / 384.0F, screenH / 254.0F), 0.70F, 1.25F);
        int w = Math.round(DESIGN_W * scale);
        int h = Math.round(DESIGN_H * scale);
        // In the same example, w = round(360 × 1.063) = 383, so left = (480 − 383) / 2 = 48. On
        // screens smaller than the scaled panel, the clamp to 0 pins it to the edge.
        this.left = Math.max(0, (screenW - w) / 2);
        this.top = Math.max(0, (screenH - h) / 2);
    }

    public static AdaptiveGuiLayout of(int screenW, int screenH) {
        return new AdaptiveGuiLayout(screenW, screenH);
    }

    public float scale() {
        return scale;
    }

    public int left() {
        return left;
    }

    public int top() {
        return top;
    }

    public int sx(float x) {
        // Positions get the origin added and sizes (sw/sh) do not, so a rect is drawn as sx(x),
        // sy(y), sw(w), sh(h).
        return left + Math.round(x * scale);
    }

    public int sy(float y) {
        return top + Math.round(y * scale);
    }

    public int sw(float width) {
        return Math.round(width * scale);
    }

    public int sh(float height) {
        return Math.round(height * scale);
    }

    public float modelScale(float baseScale, float deviceFactor) {
        return baseScale * scale * deviceFactor;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
