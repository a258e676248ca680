package com.ralravo.treasures.client;

import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * A button that draws itself in one of two ways. SOLID draws a filled box with a border and a
 * centred label. GHOST draws no label and only a highlight over whatever lies beneath. Selection
 * comes from the caller's BooleanSupplier, which is read on every frame, so the highlight follows
 * outside state without updates being pushed.
 */
public class ParchmentButton extends Button {
    public enum Style { SOLID, GHOST }

    private final Style style;
    private final BooleanSupplier selected;

    private ParchmentButton(int x, int y, int width, int height, Component message, OnPress onPress, Style style,
            BooleanSupplier selected) {
        // This passes the Button class's standard narration supplier.
        super(x, y, width, height, message, onPress, Button.f_252438_);
        this.style = style;
        this.selected = selected;
    }

    public static ParchmentButton solid(int x, int y, int width, int height, String text, OnPress onPress) {
        // Solid buttons are never selected, so their highlight comes only from hover.
        return new ParchmentButton(x, y, width, height, Component.m_237113_(text), onPress, Style.SOLID, () -> false);
    }

    public static ParchmentButton ghost(int x, int y, int width, int height, BooleanSupplier selected, OnPress onPress) {
        // Ghost buttons get an empty message because they draw no text.
        return new ParchmentButton(x, y, width, height, Component.m_237119_(), onPress, Style.GHOST, selected);
    }

    @Override
    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        boolean hovered = m_198029_();
        boolean isSelected = selected.getAsBoolean();
        if (style == Style.GHOST) {
            if (isSelected) {
                // The selected fill is inset 1 px so it stays inside the border drawn next.
                g.m_280509_(m_252754_() + 1, m_252907_() + 1, m_252754_() + f_93618_ - 1, m_252907_() + f_93619_ - 1, 0x55E2B96D);
                g.m_280637_(m_252754_(), m_252907_(), f_93618_, f_93619_, 0xFFE6BA62);
            } else if (hovered) {
                g.m_280637_(m_252754_(), m_252907_(), f_93618_, f_93619_, 0x99E6BA62);
            }
            // Ghost buttons return early and skip the solid fill and text.
            return;
        }

        // An inactive button uses the dim colours even when it is hovered or selected.
        boolean disabled = !f_93623_;
        int bg = disabled ? 0x66241810 : hovered || isSelected ? 0xFF5C3E1F : 0xD9352414;
        int border = disabled ? 0x806F5533 : hovered || isSelected ? 0xFFE6BA62 : 0xFF9B6F3C;
        int text = disabled ? 0xFF8A7A5E : hovered || isSelected ? 0xFFF3D79B : 0xFFE8CF9A;
        g.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, bg);
        g.m_280637_(m_252754_(), m_252907_(), f_93618_, f_93619_, border);
        // The label is centred horizontally, and vertically on an 8-px line height. Example: a
        // height of 16 puts the text at y + 4.
        g.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), m_252754_() + f_93618_ / 2,
                m_252907_() + (f_93619_ - 8) / 2, text);
    }
}
