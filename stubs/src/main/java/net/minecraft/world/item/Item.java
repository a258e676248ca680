// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Item: an item type with its use, name and tooltip hooks.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public static class Properties {
        int maxStackSize = 64;

        /** stacksTo */
        public Properties m_41487_(int size) {
            maxStackSize = size;
            return this;
        }
    }

    private final int maxStackSize;

    public Item(Properties properties) { this.maxStackSize = properties.maxStackSize; }

    @Override public Item m_5456_() { return this; }

    /** getMaxStackSize */
    public int m_41459_() { return maxStackSize; }

    /** use: right-click in the air */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // This always passes; the game's use starts eating when the item is edible.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** appendHoverText */
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    /** getName */
    public Component m_7626_(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return Component.m_237115_("item." + id.m_135827_() + "." + id.m_135815_());
    }

    /** getDefaultInstance */
    public ItemStack m_7968_() { return new ItemStack(this); }

    /**
     * This gives namespace:path, but the game's toString gives only the path, so stack strings
     * differ too.
     */
    @Override public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }
}
