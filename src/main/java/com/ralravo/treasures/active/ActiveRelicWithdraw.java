/*
 * Maps a tab index to a relic, checks it against the player's codex and against everything the
 * player holds, and hands out one new stack only when both checks pass. withdraw returns false
 * with feedback for an uncollected or already-owned relic. It returns false without feedback for a
 * bad index or an unregistered id, and returns true after handing the stack out. ownsAnywhere is
 * the ownership test it relies on.
 */
package com.ralravo.treasures.active;

import com.ralravo.treasures.PlayerCodexData;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/** Hands out a collected relic, at most one copy per player. */
public final class ActiveRelicWithdraw {

    private ActiveRelicWithdraw() {}

    public static boolean withdraw(ServerPlayer player, int tab) {
        ActiveRelicItem.Def[] defs = ActiveRelicItem.Def.values();
        if (tab < 0 || tab >= defs.length) return false;
        // Tab n selects the nth Def constant. Its lowercase name serves as both the codex id and
        // the RELICS key.
        String id = defs[tab].name().toLowerCase(Locale.ROOT);
        if (!PlayerCodexData.isCollected(player, id)) {
            player.m_5661_(
                Component.m_237115_("message.ascendant_treasures.not_collected"), true);
            return false;
        }
        Item item =
            ActiveRelicRegistration.RELICS.get(id);
        // RELICS is filled during item registration, so a lookup made before that, or for an id
        // the map lacks, ends here.
        if (item == null) return false;
        if (ownsAnywhere(player, item)) {
            player.m_5661_(
                Component.m_237115_("message.ascendant_treasures.already_owned")
                    .m_130940_(ChatFormatting.RED), true);
            player.m_6330_(SoundEvents.f_12507_, SoundSource.PLAYERS, 0.6f, 1.2f);
            return false;
        }
        ItemStack drop = new ItemStack(item);
        // The name is read before the stack is handed on, because the calls below may change the
        // stack.
        Component name = drop.m_41611_();
        // When the first call returns false, the stack goes to the fallback call instead.
        if (!player.m_150109_().m_36054_(drop)) player.m_36176_(drop, false);
        player.m_6330_(SoundEvents.f_12019_, SoundSource.PLAYERS, 0.8f, 0.9f);
        player.m_5661_(
            Component.m_237115_("message.ascendant_treasures.withdrawn")
                .m_130946_(" ").m_7220_(name), false);
        return true;
    }

    /** Looks for the item in the inventory, the ender chest and all Curios slots. */
    static boolean ownsAnywhere(ServerPlayer player, Item item) {
        Inventory inv = player.m_150109_();
        // Each of the three lists is checked by reference equality with item, and the method
        // returns on the first match.
        for (ItemStack s : inv.f_35974_)   { if (s.m_41720_() == item) return true; }
        for (ItemStack s : inv.f_35975_)   { if (s.m_41720_() == item) return true; }
        for (ItemStack s : inv.f_35976_) { if (s.m_41720_() == item) return true; }

        PlayerEnderChestContainer ender = player.m_36327_();
        for (int i = 0; i < ender.m_6643_(); i++) {
            if (ender.m_8020_(i).m_41720_() == item) return true;
        }

        // A one-element array lets the lambda set the result. The Curios scan does not stop early,
        // and if the player has no Curios inventory the result stays false.
        final boolean[] found = {false};
        CuriosApi.getCuriosInventory(player).resolve().ifPresent(handler -> {
            for (ICurioStacksHandler h : handler.getCurios().values()) {
                IDynamicStackHandler s = h.getStacks();
                for (int i = 0; i < s.getSlots(); i++) {
                    if (s.getStackInSlot(i).m_41720_() == item) found[0] = true;
                }
            }
        });
        return found[0];
    }
}
