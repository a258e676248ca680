/*
 * Sets up the mod's network channel and its two messages: a client-to-server request to use a worn
 * relic, and a server-to-client effect notice. A key press on the client becomes an
 * ActivatePacket, and its handler calls ActiveRelicItem.tryActivateWorn on the server thread.
 * sendFx sends an FxPacket to the player and to everyone tracking them, and its handler passes the
 * fields to ActiveRelicClient.handleFx on the client. register must run before any send, and both
 * sides must register the messages in the same order.
 */
package com.ralravo.treasures.active;

import com.ralravo.treasures.active.client.ActiveRelicClient;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ActiveRelicNetwork {

    private static final String VERSION = "1";
    /**
     * The client and server predicates both accept only the exact string "1", so a peer with
     * another channel version is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("ascendant_treasures", "active"),
            () -> VERSION,
            VERSION::equals,
            VERSION::equals
    );

    private ActiveRelicNetwork() {}

    public static void register() {
        // Ids follow registration order, giving ActivatePacket 0 and FxPacket 1. Add new messages
        // at the end so existing ids stay the same on both sides.
        int id = 0;
        CHANNEL.registerMessage(id++, ActivatePacket.class, ActivatePacket::encode, ActivatePacket::decode, ActivatePacket::handle);
        CHANNEL.registerMessage(id++, FxPacket.class, FxPacket::encode, FxPacket::decode, FxPacket::handle);
    }

    public static void sendFx(ServerPlayer player, int type, double x, double y, double z, float yaw, float pitch) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new FxPacket(type, x, y, z, yaw, pitch));
    }

    public static class ActivatePacket {
        private final int keyIndex;

        public ActivatePacket(int keyIndex) {
            this.keyIndex = keyIndex;
        }

        public static void encode(ActivatePacket pkt, FriendlyByteBuf buf) {
            // Only the low 8 bits are written and readByte is signed, so indexes up to 127 survive
            // the round trip. The client sends only 0 and 1.
            buf.writeByte(pkt.keyIndex);
        }

        public static ActivatePacket decode(FriendlyByteBuf buf) {
            return new ActivatePacket(buf.readByte());
        }

        public static void handle(ActivatePacket pkt, Supplier<NetworkEvent.Context> ctx) {
            // The work runs on the main server thread. getSender is null when the packet did not
            // come from a player, and the request is then dropped.
            ctx.get().enqueueWork(() -> {
                ServerPlayer sender = ctx.get().getSender();
                if (sender == null) return;
                ActiveRelicItem.tryActivateWorn(sender, pkt.keyIndex);
            });
            ctx.get().setPacketHandled(true);
        }
    }

    public static class FxPacket {
        private final int type;
        private final double x;
        private final double y;
        private final double z;
        private final float yaw;
        private final float pitch;

        public FxPacket(int type, double x, double y, double z, float yaw, float pitch) {
            this.type = type;
            this.x = x;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
        }

        public static void encode(FxPacket pkt, FriendlyByteBuf buf) {
            // The wire layout is 1 + 3×8 + 2×4 = 33 bytes. decode reads the fields in this same
            // order because Java evaluates constructor arguments left to right.
            buf.writeByte(pkt.type);
            buf.writeDouble(pkt.x);
            buf.writeDouble(pkt.y);
            buf.writeDouble(pkt.z);
            buf.writeFloat(pkt.yaw);
            buf.writeFloat(pkt.pitch);
        }

        public static FxPacket decode(FriendlyByteBuf buf) {
            return new FxPacket(buf.readByte(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readFloat(), buf.readFloat());
        }

        public static void handle(FxPacket pkt, Supplier<NetworkEvent.Context> ctx) {
            // DistExecutor runs the lambda only on the client, so a dedicated server never loads
            // ActiveRelicClient.
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                    Dist.CLIENT,
                    () -> () -> ActiveRelicClient.handleFx(pkt.type, pkt.x, pkt.y, pkt.z, pkt.yaw, pkt.pitch)
            ));
            ctx.get().setPacketHandled(true);
        }
    }
}
