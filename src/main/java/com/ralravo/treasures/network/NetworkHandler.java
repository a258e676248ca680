/*
 * Registers one Forge SimpleChannel with three messages: a discovery notice sent to the client, a
 * request from the client to open the codex, and a codex data sync sent to the client.
 * Client-bound packets are queued on the main thread and run their handler only on the physical
 * client. The open request is resolved on the server: it finds the codex, absorbs legacy stack
 * data into the player's data and opens AncientCodexMenu. It writes the hand into the open buffer,
 * and the client constructor reads it back. register() must run before any send.
 */
package com.ralravo.treasures.network;

import com.ralravo.treasures.PlayerCodexData;
import com.ralravo.treasures.client.ClientPacketHandlers;
import com.ralravo.treasures.item.AncientCodexItem;
import com.ralravo.treasures.menu.AncientCodexMenu;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {

    private static final String PROTOCOL = "1";
    /**
     * Both sides must report the same protocol string for the channel to connect, so changing
     * PROTOCOL makes older peers incompatible.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("ascendant_treasures", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private NetworkHandler() {}

    /**
     * Message ids come from this counter in registration order, so both sides must register the
     * same packets in the same order.
     */
    private static int id = 0;

    public static void register() {
        CHANNEL.registerMessage(id++, DiscoveryOpenPacket.class,
                DiscoveryOpenPacket::encode, DiscoveryOpenPacket::decode, DiscoveryOpenPacket::handle);
        CHANNEL.registerMessage(id++, OpenCodexRequestPacket.class,
                OpenCodexRequestPacket::encode, OpenCodexRequestPacket::decode, OpenCodexRequestPacket::handle);
        CHANNEL.registerMessage(id++, CodexSyncPacket.class,
                CodexSyncPacket::encode, CodexSyncPacket::decode, CodexSyncPacket::handle);
    }

    public static void sendDiscovery(ServerPlayer player, String treasureId) {
        // Sends to this one player only.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new DiscoveryOpenPacket(treasureId));
    }

    public static void sendCodexSync(ServerPlayer player, CompoundTag data) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new CodexSyncPacket(data));
    }

    public static final class DiscoveryOpenPacket {
        public final String treasureId;

        public DiscoveryOpenPacket(String treasureId) {
            this.treasureId = treasureId;
        }

        public static void encode(DiscoveryOpenPacket packet, FriendlyByteBuf buf) {
            // The 64 limit here must match the one in decode.
            buf.m_130072_(packet.treasureId, 64);
        }

        public static DiscoveryOpenPacket decode(FriendlyByteBuf buf) {
            return new DiscoveryOpenPacket(buf.m_130136_(64));
        }

        public static void handle(DiscoveryOpenPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
            NetworkEvent.Context ctx = ctxSupplier.get();
            // DistExecutor keeps the client-only handler from running on a dedicated server.
            ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ClientPacketHandlers.showDiscovery(packet.treasureId)));
            ctx.setPacketHandled(true);
        }
    }

    public static final class OpenCodexRequestPacket {
        /**
         * Carries no data; receiving the message is the request.
         */
        public static void encode(OpenCodexRequestPacket packet, FriendlyByteBuf buf) {}
        public static OpenCodexRequestPacket decode(FriendlyByteBuf buf) {
            return new OpenCodexRequestPacket();
        }
        public static void handle(OpenCodexRequestPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
            NetworkEvent.Context ctx = ctxSupplier.get();
            ServerPlayer player = ctx.getSender();
            // No sender means no player sent the packet, so it is marked handled and dropped.
            if (player == null) {
                ctx.setPacketHandled(true);
                return;
            }
            ctx.enqueueWork(() -> {
                ItemStack codex = AncientCodexItem.findCodex(player);
                // An empty stack means no codex was found, so no screen opens.
                if (codex.m_41619_()) return;
                PlayerCodexData.absorbLegacy(player, codex);
                // The main hand wins, then the off hand. A codex found in neither hand still uses
                // MAIN_HAND, and the menu's hand-based check then fails. While that screen is
                // open, only CodexSlotMenuMixin's Curios check can keep it valid.
                InteractionHand hand = player.m_21205_().m_150930_(codex.m_41720_())
                        ? InteractionHand.MAIN_HAND
                        : (player.m_21206_().m_150930_(codex.m_41720_()) ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);

                // The buffer writer runs on the server. The client constructor reads its hand
                // first.
                NetworkHooks.openScreen(player,
                        new SimpleMenuProvider(
                                (id, inv, p) -> new AncientCodexMenu(id, inv, codex, hand),
                                Component.m_237115_("item.ascendant_treasures.ancient_codex")),
                        buf -> buf.m_130068_(hand));
            });
            // Marked handled at once; the queued work runs later on the server thread.
            ctx.setPacketHandled(true);
        }
    }

    public static final class CodexSyncPacket {
        public final CompoundTag data;

        public CodexSyncPacket(CompoundTag data) {
            this.data = data;
        }

        public static void encode(CodexSyncPacket packet, FriendlyByteBuf buf) {
            // The full compound is sent on every sync, not just the changed values.
            buf.m_130079_(packet.data);
        }

        public static CodexSyncPacket decode(FriendlyByteBuf buf) {
            return new CodexSyncPacket(buf.m_130260_());
        }

        public static void handle(CodexSyncPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
            NetworkEvent.Context ctx = ctxSupplier.get();
            ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ClientPacketHandlers.applyCodexSync(packet.data)));
            ctx.setPacketHandled(true);
        }
    }
}
