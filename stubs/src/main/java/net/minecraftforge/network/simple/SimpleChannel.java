// Stand-in for Forge's SimpleChannel: each message is encoded into a buffer, decoded on the other side and handed to its handler.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import standin.Host;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private static final List<Runnable> TO_SERVER = new ArrayList<>();
    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        byClass.put(type, message);
        byIndex.put(index, message);
    }

    /** Server to client: only the integrated game's own player has a client. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        FriendlyByteBuf buf = encode(message);
        if (target.entity() == Host.player()) deliver(buf, null);
    }

    /** Client to server: the handler runs with the server player as sender, once the client's action is over (see flush). */
    public <M> void sendToServer(M message) {
        FriendlyByteBuf buf = encode(message);
        TO_SERVER.add(() -> deliver(buf, Host.player()));
    }

    /** The server receives what the client sent, as the connection carries it after the client's frame. */
    public static void flush() {
        while (!TO_SERVER.isEmpty()) TO_SERVER.remove(0).run();
    }

    @SuppressWarnings("unchecked")
    private <M> FriendlyByteBuf encode(M message) {
        Message<M> codec = (Message<M>) byClass.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeByte(codec.index);
        codec.encoder.accept(message, buf);
        return buf;
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(FriendlyByteBuf buf, ServerPlayer sender) {
        Message<M> codec = (Message<M>) byIndex.get((int) buf.readByte());
        M decoded = codec.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        codec.handler.accept(decoded, () -> context);
    }
}
