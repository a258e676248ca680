/*
 * Draws the codex look for a fixed 420×290 panel: a centred title, side tabs, rarity tags, item
 * slots and dividers, all in one shared palette. Every method is stateless. `rarityColor` maps a
 * definition's quality key to an ARGB colour and also serves other screens, such as the discovery
 * countdown bar.
 */
package com.ralravo.treasures.client;

import com.ralravo.treasures.item.AncientTreasureItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public final class AncientCodexTheme {
    public static final int W = 420;
    public static final int H = 290;
    public static final int GOLD = 0xD9AD5B;
    public static final int PALE_GOLD = 0xF3D79B;
    public static final int INK = 0x3D281B;
    public static final int MUTED = 0x7A5B3B;
    public static final int GREEN = 0x5B8D58;

    private AncientCodexTheme() {
    }

    public static void drawTitle(GuiGraphics g, Font font, String text, int left, int top) {
        // The x is the panel's horizontal midpoint, so the text is centred across the full 420-px
        // width, 13 px below the top.
        g.m_280653_(font, Component.m_237113_(text), left + W / 2, top + 13, PALE_GOLD);
    }

    public static void drawLeftTab(GuiGraphics g, int x, int y, String text, boolean selected) {
        // Tabs have a fixed 42×24 size. Selected tabs get a brighter, more opaque fill and border.
        // The label is centred at x + 21, the half width.
        int bg = selected ? 0xCC6A421F : 0xAA3F2A1B;
        int border = selected ? 0xFFE2B96D : 0xFF9A6B3E;
        g.m_280509_(x, y, x + 42, y + 24, bg);
        g.m_280637_(x, y, 42, 24, border);
        g.m_280653_(Minecraft.m_91087_().f_91062_, Component.m_237113_(text), x + 21, y + 8,
                selected ? PALE_GOLD : 0xFFC7A875);
    }

    public static void drawRarityTag(GuiGraphics g, Font font, AncientTreasureItem.Def def, int x, int y) {
        int color = rarityColor(def);
        // The fill keeps the rarity RGB but forces alpha to 0xAA, so it is translucent while the
        // border uses the full colour. Example: heaven 0xFFFFD55D gives a fill of 0xAAFFD55D.
        g.m_280509_(x, y, x + 36, y + 14, 0xAA000000 | (color & 0x00FFFFFF));
        g.m_280637_(x, y, 36, 14, color);
        g.m_280653_(font, Component.m_237115_(def.quality), x + 18, y + 3, 0xFFF3D7);
    }

    public static int rarityColor(AncientTreasureItem.Def def) {
        // The match is on exact quality translation keys. Any other key, including a new grade,
        // falls to the magenta default.
        return switch (def.quality) {
            case "grade.ascendant_treasures.heaven" -> 0xFFFFD55D;
            case "grade.ascendant_treasures.earth" -> 0xFFFF8A45;
            case "grade.ascendant_treasures.mystic" -> 0xFF9B72FF;
            case "grade.ascendant_treasures.spirit" -> 0xFF6CD7FF;
            case "grade.ascendant_treasures.mortal" -> 0xFFE6E6E6;
            default -> 0xFFFF5CFF;
        };
    }

    public static void drawSlot(GuiGraphics g, int x, int y, int w, int h, boolean active, boolean locked) {
        g.m_280509_(x, y, x + w, y + h, locked ? 0x6635241B : 0xAA2F2117);
        g.m_280637_(x, y, w, h, active ? 0xFFE6BA62 : 0xFF9B6F3C);
        // Locked slots get a dimmer fill and a centred glyph. The −4 roughly centres an 8-px-high
        // line vertically.
        if (locked) g.m_280653_(Minecraft.m_91087_().f_91062_, Component.m_237113_("锁"), x + w / 2, y + h / 2 - 4, 0xC9A77A);
    }

    // right is the absolute x where the divider ends
    public static void drawDivider(GuiGraphics g, int x, int y, int right) {
        // The first strip is a 1-px line from x to right. The second is a fainter line one row
        // above it, inset 8 px at each end.
        g.m_280509_(x, y, right, y + 1, 0x995B3A20);
        g.m_280509_(x + 8, y - 1, right - 8, y, 0x556E482A);
    }
}
