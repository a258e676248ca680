// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.ByteTag (booleans are bytes).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Each call to m_128266_ makes a new tag here; the game hands out one cached tag per byte value.
 */
public record ByteTag(byte value) implements Tag {
    public static ByteTag m_128266_(byte value) { return new ByteTag(value); }
    @Override public byte m_7060_() { return 1; }
    @Override public Tag m_6426_() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeByte(value); }
    @Override public String toString() { return value + "b"; }
}
