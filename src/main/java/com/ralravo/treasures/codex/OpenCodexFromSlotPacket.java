/*
 * Carries an empty request that, when handled on the server, finds the sender's codex and opens
 * its menu. encode writes nothing and decode returns a fresh instance, so the arrival of the
 * packet is the whole message. findCodex prefers a codex in the Curios "ancient_codex" slot and
 * otherwise falls back to AncientCodexItem.findCodex. handle then merges legacy data from that
 * stack into the player's data before opening the screen.
 */
package com.ralravo.treasures.codex;

import com.ralravo.treasures.PlayerCodexData;
import com.ralravo.treasures.item.AncientCodexItem;
import com.ralravo.treasures.menu.AncientCodexMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public final class OpenCodexFromSlotPacket {
    public OpenCodexFromSlotPacket() {}

    public static void encode(OpenCodexFromSlotPacket message, FriendlyByteBuf buffer) {}

    public static OpenCodexFromSlotPacket decode(FriendlyByteBuf buffer) {
        return new OpenCodexFromSlotPacket();
    }

    public static void handle(OpenCodexFromSlotPacket message, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ServerPlayer player = ctx.getSender();
        // The sender is null when the packet did not come from a player, and then nothing is done,
        // though the packet is still marked handled.
        if (player != null) {
            ctx.enqueueWork(() -> {
                ItemStack stack = findCodex(player);
                // The work stops here when the found stack fails this check, so no menu opens and
                // no legacy data is absorbed.
                if (stack.m_41619_()) return;
                PlayerCodexData.absorbLegacy(player, stack);
                // The extra data written for the client is the MAIN_HAND constant, matching the
                // hand given to the menu, even when the codex came from the Curios slot.
                NetworkHooks.openScreen(player,
                        new SimpleMenuProvider(
                                (id, inv, p) -> new AncientCodexMenu(id, inv, stack, InteractionHand.MAIN_HAND),
                                Component.m_237115_("item.ascendant_treasures.ancient_codex")),
                        buf -> buf.m_130068_(InteractionHand.MAIN_HAND));
            });
        }
        ctx.setPacketHandled(true);
    }

    private static ItemStack findCodex(Player player) {
        ICuriosItemHandler handler = CuriosApi.getCuriosInventory(player).orElse(null);
        if (handler != null) {
            ICurioStacksHandler slot = handler.getStacksHandler("ancient_codex").orElse(null);
            if (slot != null) {
                // Only slot 0 of the curio slot is checked. A non-codex item there falls through
                // to the inventory search below.
                ItemStack stack = slot.getStacks().getStackInSlot(0);
                if (stack.m_41720_() instanceof AncientCodexItem) return stack;
            }
        }
        return AncientCodexItem.findCodex(player);
    }
}
