// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.PlayerEnderChestContainer: the player's 27 ender chest slots.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class PlayerEnderChestContainer implements Container {
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);

    @Override public int m_6643_() { return items.size(); }
    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }
    /**
     * Stores the stack as given; the game also trims it to the stack limit and marks the container
     * changed.
     */
    @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
}
