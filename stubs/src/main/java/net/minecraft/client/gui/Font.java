// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.Font: the GUI font, here a Java2D font of about 8 pixels.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class Font {
    /** lineHeight */
    public final int f_92710_ = 9;

    private final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    private final FontMetrics metrics;

    public Font() {
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        GuiGraphics.hints(g);
        metrics = g.getFontMetrics(awt);
        g.dispose();
    }

    /** width: the advance of the text in GUI pixels, as GuiGraphics paints it. */
    public int m_92895_(String text) {
        // Java2D measures this, not the game's glyph widths.
        return text == null ? 0 : metrics.stringWidth(text);
    }

    /** The Java2D font that GuiGraphics paints this font's text with. */
    public java.awt.Font awtFont() { return awt; }
}
