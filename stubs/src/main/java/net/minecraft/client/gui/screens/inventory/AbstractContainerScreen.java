// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen: the screen of a container menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    /** menu */
    protected final T f_97732_;
    /** imageWidth */
    protected int f_97726_ = 176;
    /** imageHeight */
    protected int f_97727_ = 166;
    /** inventoryLabelX */
    protected int f_97730_ = 8;
    /** inventoryLabelY */
    protected int f_97731_ = 166 - 94;
    /** leftPos */
    protected int f_97735_;
    /** topPos */
    protected int f_97736_;
    private final int titleLabelX = 8;
    private final int titleLabelY = 6;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    /** getMenu */
    public T m_6262_() { return f_97732_; }

    /** Forge's getGuiLeft */
    public int getGuiLeft() { return f_97735_; }

    /** Forge's getGuiTop */
    public int getGuiTop() { return f_97736_; }

    /** init: centres the image. */
    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /** renderBg */
    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** render: the dimmed world, the background, the widgets, then the title label. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280614_(f_96547_, f_96539_, f_97735_ + titleLabelX, f_97736_ + titleLabelY, 0x404040, false);
    }

    /** tick: runs the container tick. */
    @Override
    public void m_86600_() {
        m_181908_();
    }

    /** containerTick */
    protected void m_181908_() {}

    /** onClose: the player closes the container, then the screen closes. */
    @Override
    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }
}
