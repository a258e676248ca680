// Stand-in for Curios's top.theillusivec4.curios.api.type.capability.ICurioItem: an item's own Curios rules.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {

    /** Whether the stack may go into the slot. */
    default boolean canEquip(SlotContext slotContext, ItemStack stack) { return true; }

    /** Whether right-clicking the item equips it into a free slot. */
    default boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) { return false; }
}
