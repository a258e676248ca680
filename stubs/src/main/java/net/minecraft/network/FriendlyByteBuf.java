// Stand-in for Minecraft 1.20.1's net.minecraft.network.FriendlyByteBuf: the packet buffer messages are encoded into.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private interface Read<T> { T get() throws IOException; }
    private interface Write { void run() throws IOException; }

    private FriendlyByteBuf w(Write write) {
        try {
            write.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    private <T> T r(Read<T> read) {
        try {
            // The read stream is a snapshot taken at the first read, so bytes written after that
            // are never read; the game's buffer keeps separate read and write indices over one
            // store.
            if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return read.get();
        } catch (IOException e) {
            throw new IllegalStateException("Packet read past its end", e);
        }
    }

    public FriendlyByteBuf writeByte(int value) { return w(() -> out.writeByte(value)); }
    public byte readByte() { return r(() -> in.readByte()); }
    public FriendlyByteBuf writeInt(int value) { return w(() -> out.writeInt(value)); }
    public int readInt() { return r(() -> in.readInt()); }
    public FriendlyByteBuf writeDouble(double value) { return w(() -> out.writeDouble(value)); }
    public double readDouble() { return r(() -> in.readDouble()); }
    public FriendlyByteBuf writeFloat(float value) { return w(() -> out.writeFloat(value)); }
    public float readFloat() { return r(() -> in.readFloat()); }

    /** writeUtf, refusing a string longer than maxLength */
    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] utf = s.getBytes(StandardCharsets.UTF_8);
        // The length is a plain four-byte int here; the game writes a VarInt.
        return w(() -> { out.writeInt(utf.length); out.write(utf); });
    }

    /** readUtf */
    public String m_130136_(int maxLength) {
        String s = r(() -> new String(in.readNBytes(in.readInt()), StandardCharsets.UTF_8));
        if (s.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    /** writeNbt (null writes an absent tag) */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        return w(() -> { out.writeBoolean(tag != null); if (tag != null) tag.write(out); });
    }

    /** readNbt */
    public CompoundTag m_130260_() { return r(() -> in.readBoolean() ? (CompoundTag) Tag.read((byte) 10, in) : null); }

    /** writeEnum */
    public FriendlyByteBuf m_130068_(Enum<?> value) { return writeInt(value.ordinal()); }

    /** readEnum */
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[readInt()]; }
}
