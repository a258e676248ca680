// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Inventory: 36 main slots (0-8 the hotbar), armor, off hand.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_; // items
    public final NonNullList<ItemStack> f_35975_; // armor
    public final NonNullList<ItemStack> f_35976_; // offhand
    public final Player f_35978_; // player
    public int f_35977_; // selected

    public Inventory(Player player) {
        this(player, NonNullList.m_122780_(36, ItemStack.f_41583_), NonNullList.m_122780_(4, ItemStack.f_41583_), NonNullList.m_122780_(1, ItemStack.f_41583_));
    }

    /** An inventory over another's slots: the client player's view of the server player's inventory. */
    public Inventory(Player player, Inventory shared) { this(player, shared.f_35974_, shared.f_35975_, shared.f_35976_); }

    private Inventory(Player player, NonNullList<ItemStack> items, NonNullList<ItemStack> armor, NonNullList<ItemStack> offhand) {
        this.f_35978_ = player;
        this.f_35974_ = items;
        this.f_35975_ = armor;
        this.f_35976_ = offhand;
    }

    /** getSelected */
    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    /** add: merges into matching stacks, then free slots; the stack keeps what did not fit. True when anything was added. */
    public boolean m_36054_(ItemStack stack) {
        // Never tries the selected slot or the off-hand first, unlike Minecraft, which tops up a
        // matching stack there before the other slots.
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack slot = f_35974_.get(i);
            if (slot.m_41619_() || !ItemStack.m_150942_(slot, stack)) continue;
            int move = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
            slot.m_41769_(move);
            stack.m_41774_(move);
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (!f_35974_.get(i).m_41619_()) continue;
            ItemStack moved = stack.m_41777_();
            moved.m_41764_(Math.min(stack.m_41613_(), stack.m_41741_()));
            stack.m_41774_(moved.m_41613_());
            f_35974_.set(i, moved);
        }
        return stack.m_41613_() < before;
    }

    private List<NonNullList<ItemStack>> compartments() { return List.of(f_35974_, f_35975_, f_35976_); }

    @Override public int m_6643_() { return 41; }

    @Override public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> c : compartments()) {
            if (slot < c.size()) return c.get(slot);
            slot -= c.size();
        }
        return ItemStack.f_41583_;
    }

    @Override public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> c : compartments()) {
            if (slot < c.size()) {
                c.set(slot, stack);
                return;
            }
            slot -= c.size();
        }
    }
}
