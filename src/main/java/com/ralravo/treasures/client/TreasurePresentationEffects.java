/*
 * Maps a treasure's quality key to a visual Style and uses it to draw animated GUI effects around
 * a centre point: elliptical rings with orbiting sparks, and a drifting particle cloud. Callers
 * get a Style from style for a Def, then pass it with a time value and a centre into drawAura and
 * drawParticles each frame. All motion is derived from time alone, so no state is kept between
 * frames.
 */
package com.ralravo.treasures.client;

import com.ralravo.treasures.item.AncientTreasureItem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;

public final class TreasurePresentationEffects {
    private TreasurePresentationEffects() {}

    public record Style(int color, int alpha, int rings, float pulse, float particleDensity) {}

    /**
     * Any quality key not listed falls to the default branch, which gives the strongest style (4
     * rings, alpha 205). Each higher grade raises alpha, ring count and particle density.
     */
    public static Style style(AncientTreasureItem.Def def) {
        return switch (def.quality) {
            case "grade.ascendant_treasures.mortal" -> new Style(0xE7E7E7, 78, 1, 1.00F, 0.65F);
            case "grade.ascendant_treasures.spirit" -> new Style(0x69CFFF, 102, 2, 1.04F, 0.80F);
            case "grade.ascendant_treasures.mystic" -> new Style(0xA676FF, 124, 2, 1.07F, 0.95F);
            case "grade.ascendant_treasures.earth" -> new Style(0xFF9A49, 145, 3, 1.10F, 1.10F);
            case "grade.ascendant_treasures.heaven" -> new Style(0xFFD866, 178, 3, 1.13F, 1.35F);
            default -> new Style(0xFF5DFF, 205, 4, 1.17F, 1.60F);
        };
    }

    public static void drawAura(GuiGraphics graphics, float cx, float cy, float time, Style style) {
        float breathing = 1.0F + Mth.m_14031_(time * 0.075F) * 0.045F;
        for (int ring = 0; ring < style.rings(); ring++) {
            // Each ring is 9 px wider than the one before, so ring 0 starts at 35 and ring 2 at 53
            // before breathing is applied. Setting ry to 0.58 of rx flattens each ring into an
            // ellipse.
            float rx = (35.0F + ring * 9.0F) * breathing + Mth.m_14031_(time * 0.045F + ring) * 1.5F;
            float ry = rx * 0.58F;
            // Outer rings fade by 25 alpha per step, with a floor of 16. With alpha 78, ring 0 is
            // 78; with alpha 205, ring 3 is 130.
            int alpha = Math.max(16, style.alpha() - ring * 25);
            drawRing(graphics, cx, cy, rx, ry, style.color(), alpha);
        }

        // Four orbiting sparks, a quarter turn apart
        for (int i = 0; i < 4; i++) {
            float angle = time * 0.018F + i * 1.5707964F;
            float distance = 42.0F + Mth.m_14031_(time * 0.050F + i) * 4.0F;
            int px = Mth.m_14143_(cx + Mth.m_14089_(angle) * distance);
            int py = Mth.m_14143_(cy + Mth.m_14031_(angle) * distance * 0.58F);
            // Spark alpha is 30 above the style alpha, capped at 255, and shifted into the top
            // byte. The mask keeps only the RGB bits of color.
            graphics.m_280509_(px - 1, py - 1, px + 2, py + 2, ((Math.min(255, style.alpha() + 30) << 24) | (style.color() & 0xFFFFFF)));
        }
    }

    public static void drawParticles(GuiGraphics graphics, float cx, float cy, float time, Style style) {
        // The count is 12 scaled by density, with a minimum of 8. Mortal density 0.65 gives
        // round(7.8) = 8, and the default 1.60 gives 19.
        int particles = Math.max(8, Math.round(12 * style.particleDensity()));
        for (int i = 0; i < particles; i++) {
            // i % 3 and i % 5 split particles into speed and radius bands, so neighbours drift at
            // different rates and distances (radius 18 to 46). The i * 17.31 term offsets each
            // particle's starting phase.
            float speed = 0.012F + (i % 3) * 0.004F;
            float phase = time * speed + i * 17.31F;
            float radius = 18.0F + (i % 5) * 7.0F;
            float x = cx + Mth.m_14089_(phase) * radius;
            float y = cy + Mth.m_14031_(phase * 1.23F) * radius * 0.55F;
            float blink = (Mth.m_14031_(phase * 2.0F) + 1.0F) * 0.5F;
            // blink maps the wave from the range -1..1 to 0..1. Alpha therefore runs from 40 up to
            // 40 plus the style alpha capped at 150, so it is at most 190.
            int alpha = 40 + Math.round(blink * Math.min(150, style.alpha()));
            int size = (i % 5 == 0) ? 2 : 1;
            graphics.m_280509_(Mth.m_14143_(x), Mth.m_14143_(y), Mth.m_14143_(x) + size, Mth.m_14143_(y) + size, ((alpha << 24) | (style.color() & 0xFFFFFF)));
        }
    }

    private static void drawRing(GuiGraphics graphics, float cx, float cy, float rx, float ry, int color, int alpha) {
        // The 72 points are spaced 5 degrees apart and each is drawn as a 1x1 box, so the ring
        // appears dotted rather than solid.
        int points = 72;
        int argb = (alpha << 24) | (color & 0xFFFFFF);
        for (int i = 0; i < points; i++) {
            double angle = (Math.PI * 2.0D * i) / points;
            int x = Mth.m_14143_(cx + Mth.m_14089_((float) angle) * rx);
            int y = Mth.m_14143_(cy + Mth.m_14031_((float) angle) * ry);
            graphics.m_280509_(x, y, x + 1, y + 1, argb);
        }
    }
}
