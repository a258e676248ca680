// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.screens.Screen: a GUI screen with widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen implements Renderable, GuiEventListener {
    /** title */
    protected final Component f_96539_;
    /** minecraft */
    protected Minecraft f_96541_;
    /** font */
    protected Font f_96547_;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;

    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** getTitle */
    public Component m_96636_() { return f_96539_; }

    /** init: sets the screen up for the game at a GUI size, builds its widgets, then fires ScreenEvent.Init.Post. */
    public void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        children.clear();
        renderables.clear();
        m_7856_();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, this::addEventWidget));
    }

    /** init: the screen's own set-up hook. */
    protected void m_7856_() {}

    /** addRenderableWidget */
    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    // What Forge's ScreenEvent.Init adds: drawn when it can be, and given input
    private void addEventWidget(GuiEventListener listener) {
        if (listener instanceof Renderable r) renderables.add(r);
        children.add(listener);
    }

    /** render: draws the widgets. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : List.copyOf(renderables)) r.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /** tick */
    public void m_86600_() {}

    /** keyPressed: ESC closes the screen when it allows it. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && m_6913_()) {
            m_7379_();
            return true;
        }
        return false;
    }

    /** shouldCloseOnEsc */
    public boolean m_6913_() { return true; }

    /** onClose */
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    /** removed: the screen was closed or replaced. */
    public void m_7861_() {}

    /** isPauseScreen */
    public boolean m_7043_() { return true; }

    /** mouseClicked: the topmost (last added) widget that takes the click. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        List<GuiEventListener> widgets = List.copyOf(children);
        for (int i = widgets.size() - 1; i >= 0; i--) {
            if (widgets.get(i).m_6375_(mouseX, mouseY, button)) return true;
        }
        return false;
    }
}
