// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.AbstractWidget: a rectangle on a screen with a message.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    private int x;
    private int y;
    /** width */
    protected int f_93618_;
    /** height */
    protected int f_93619_;
    /** active */
    public boolean f_93623_ = true;
    /** visible */
    public boolean f_93624_ = true;
    private boolean hovered;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    /** getX */
    public int m_252754_() { return x; }

    /** getY */
    public int m_252907_() { return y; }

    /** getMessage */
    public Component m_6035_() { return message; }

    /** setMessage */
    public void m_93666_(Component message) { this.message = message; }

    /** isHoveredOrFocused: the mouse was over the widget at the last render. */
    public boolean m_198029_() { return hovered; }

    /** render: draws the widget when visible. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        hovered = inside(mouseX, mouseY);
        m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    /** renderWidget */
    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    /** mouseClicked: a left click inside an active, visible widget. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93623_ || !f_93624_ || button != 0 || !inside(mouseX, mouseY)) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    /** The game's onClick: what a click on the widget does. */
    protected void onClick(double mouseX, double mouseY) {}

    private boolean inside(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    }
}
