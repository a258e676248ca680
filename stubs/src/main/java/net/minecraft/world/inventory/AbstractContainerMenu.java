// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.AbstractContainerMenu: a menu with its slots and buttons.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int f_38840_; // containerId
    public final List<Slot> f_38839_ = new ArrayList<>(); // slots

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** getType */
    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** clickMenuButton */
    public boolean m_6366_(Player player, int id) { return false; }

    /** clicked */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {}

    /** quickMoveStack */
    public abstract ItemStack m_7648_(Player player, int slot);

    /** removed */
    public void m_6877_(Player player) {}

    /** broadcastChanges: the client shares the server's stacks here */
    public void m_38946_() {}
}
