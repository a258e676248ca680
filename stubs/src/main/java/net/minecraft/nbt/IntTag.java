// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.IntTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Each call to m_128679_ makes a new tag; the game returns cached tags for small values.
 */
public record IntTag(int value) implements Tag {
    public static IntTag m_128679_(int value) { return new IntTag(value); }
    @Override public byte m_7060_() { return 3; }
    @Override public Tag m_6426_() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeInt(value); }
    @Override public String toString() { return String.valueOf(value); }
}
