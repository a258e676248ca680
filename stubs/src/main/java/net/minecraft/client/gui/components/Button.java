// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.Button: a widget that runs its OnPress when clicked.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Button extends AbstractWidget {
    /** DEFAULT_NARRATION */
    public static final CreateNarration f_252438_ = Supplier::get;

    protected final OnPress onPress;
    protected final CreateNarration createNarration;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
        this.createNarration = createNarration;
    }

    @Override
    protected void onClick(double mouseX, double mouseY) {
        onPress.m_93750_(this);
    }

    /** renderWidget: a plain grey button with its message. */
    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_();
        int y = m_252907_();
        // Draws flat colour fills and an outline, where the game's button blits its nine-sliced
        // widget texture; the three background colours belong to this stub alone.
        graphics.m_280509_(x, y, x + f_93618_, y + f_93619_, !f_93623_ ? 0xFF2C2C2C : m_198029_() ? 0xFF7F8FBF : 0xFF6F6F6F);
        graphics.m_280637_(x, y, f_93618_, f_93619_, m_198029_() && f_93623_ ? 0xFFFFFFFF : 0xFF000000);
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), x + f_93618_ / 2, y + (f_93619_ - 8) / 2,
                f_93623_ ? 0xFFFFFF : 0xA0A0A0);
    }

    public interface OnPress {
        /** onPress */
        void m_93750_(Button button);
    }

    public interface CreateNarration {
        /** The game's createNarrationMessage: what a narrator reads for the button. */
        MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultMessage);
    }
}
