// Stand-in for Curios's top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler: a resizable row of item stacks.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.ItemStack;

public interface IDynamicStackHandler {

    int getSlots();

    /** The stack in the slot, ItemStack.EMPTY when none. */
    ItemStack getStackInSlot(int slot);

    void setStackInSlot(int slot, ItemStack stack);
}
