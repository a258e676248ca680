/*
 * Counts and spends stardust held in a player's inventory and gives the stardust tooltip. Both
 * helpers walk the f_35974_ list and then the f_35976_ list, summing or shrinking each stardust
 * stack they find.
 */
package com.ralravo.treasures.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class StardustItem extends Item {
    public StardustItem(Properties p) { super(p); }

    /** Count total stardust across a player's inventory. */
    public static int count(Player player) {
        int c = 0;
        // Totals the stack sizes, so two stacks of 3 and 4 count as 7.
        for (ItemStack s : player.m_150109_().f_35974_) if (s.m_41720_() instanceof StardustItem) c += s.m_41613_();
        for (ItemStack s : player.m_150109_().f_35976_) if (s.m_41720_() instanceof StardustItem) c += s.m_41613_();
        return c;
    }

    /** Consume up to n stardust from the player's inventory. */
    public static void consume(Player player, int n) {
        // Zero or a negative amount removes nothing.
        if (n <= 0) return;
        for (ItemStack s : player.m_150109_().f_35974_) {
            if (n <= 0) break;
            if (!(s.m_41720_() instanceof StardustItem)) continue;
            // Takes at most what the stack holds. With n = 5 and stacks of 3 and 4, it takes 3 and
            // then 2, leaving 2 in the second stack.
            int take = Math.min(n, s.m_41613_());
            s.m_41774_(take);
            n -= take;
        }
        // Only reached with some amount still owed. If the player holds less than n, every stack
        // is emptied and the rest goes unpaid without any error.
        for (ItemStack s : player.m_150109_().f_35976_) {
            if (n <= 0) break;
            if (!(s.m_41720_() instanceof StardustItem)) continue;
            int take = Math.min(n, s.m_41613_());
            s.m_41774_(take);
            n -= take;
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tip, TooltipFlag flag) {
        tip.add(Component.m_237115_("tooltip.ascendant_treasures.stardust.lore").m_130940_(ChatFormatting.AQUA));
        tip.add(Component.m_237115_("tooltip.ascendant_treasures.stardust.use").m_130940_(ChatFormatting.GRAY));
        tip.add(Component.m_237115_("tooltip.ascendant_treasures.stardust.source").m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
    }
}
