/*
 * Defines the codex item that a player right-clicks to open the codex menu. On the server, use
 * first moves any legacy data held on the stack into the player's record, then opens an
 * AncientCodexMenu tied to that stack and hand. Static helpers locate a codex on a player and,
 * through ensureCodex, issue a new one when none is found. The tooltip shows how many treasure
 * definitions the client-side state marks as collected.
 */
package com.ralravo.treasures.item;

import com.ralravo.treasures.PlayerCodexData;
import com.ralravo.treasures.client.ClientCodexState;
import com.ralravo.treasures.init.ModItems;
import com.ralravo.treasures.menu.AncientCodexMenu;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class AncientCodexItem extends Item {
    public static final String SLOTS_TAG = "TreasureSlots";
    public static final String COLLECTED_TAG = "CollectedIds";
    public static final String REFINE_TAG = "RefineLevels";

    public AncientCodexItem(Properties p) { super(p); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            // Absorb legacy data stored on this codex stack into the player's record
            PlayerCodexData.absorbLegacy(player, stack);
            // The hand is also written into the open-screen buffer, so the client can build its
            // copy of the menu for the same hand.
            NetworkHooks.openScreen(sp, new SimpleMenuProvider((id, inv, pl) ->
                    new AncientCodexMenu(id, inv, stack, hand),
                    Component.m_237115_("item.ascendant_treasures.ancient_codex")), buf -> buf.m_130068_(hand));
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /** Finds a codex in inventory OR in either hand. Returns ItemStack.EMPTY if not found. */
    public static ItemStack findCodex(Player player) {
        // Search order is the f_35974_ list, then the f_35976_ list, then each hand; the first
        // codex found wins.
        for (ItemStack s : player.m_150109_().f_35974_) if (s.m_41720_() instanceof AncientCodexItem) return s;
        for (ItemStack s : player.m_150109_().f_35976_) if (s.m_41720_() instanceof AncientCodexItem) return s;
        for (InteractionHand h : InteractionHand.values()) {
            ItemStack s = player.m_21120_(h);
            if (s.m_41720_() instanceof AncientCodexItem) return s;
        }
        // Callers test for this empty stack with m_41619_, as ensureCodex does.
        return ItemStack.f_41583_;
    }

    /** Finds or issues a codex; a new codex that doesn't fit the inventory is dropped. */
    public static ItemStack ensureCodex(Player player) {
        ItemStack s = findCodex(player);
        if (!s.m_41619_()) return s;
        ItemStack fresh = new ItemStack(ModItems.ANCIENT_CODEX.get());
        // When the inventory cannot take the new codex, it is dropped at the player instead.
        if (!player.m_150109_().m_36054_(fresh)) player.m_36176_(fresh, false);
        // Searches again rather than returning fresh, so the result is the stack the player
        // actually holds; if the codex was dropped, this yields the empty stack.
        return findCodex(player);
    }

    @Override
    public Component m_7626_(ItemStack s) {
        // The name is the same fixed translation key for every stack.
        return Component.m_237115_("item.ascendant_treasures.ancient_codex");
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tip, TooltipFlag flag) {
        tip.add(Component.m_237115_("tooltip.ascendant_treasures.codex.collect_refine").m_130940_(ChatFormatting.GRAY));
        // The count is only computed when a level is given and f_46443_ is set, because it reads
        // ClientCodexState; otherwise it shows 0. For example, 3 collected out of 10 definitions
        // gives the arguments 3 and 10.
        int collected = level != null && level.f_46443_ ? (int) java.util.Arrays.stream(AncientTreasureItem.Def.values()).filter(def -> ClientCodexState.isCollected(def.id)).count() : 0;
        tip.add(Component.m_237110_("tooltip.ascendant_treasures.codex.collected", collected, AncientTreasureItem.Def.values().length).m_130940_(ChatFormatting.GOLD));
        tip.add(Component.m_237115_("tooltip.ascendant_treasures.codex.saved").m_130940_(ChatFormatting.AQUA));
        tip.add(Component.m_237115_("tooltip.ascendant_treasures.codex.right_click").m_130940_(ChatFormatting.GREEN));
    }
}
