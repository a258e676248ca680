// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.DoubleTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * A zero value gives a new tag here; the game returns one shared zero tag.
 */
public record DoubleTag(double value) implements Tag {
    public static DoubleTag m_128500_(double value) { return new DoubleTag(value); }
    @Override public byte m_7060_() { return 6; }
    @Override public Tag m_6426_() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeDouble(value); }
    @Override public String toString() { return value + "d"; }
}
