// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.IntArrayTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * Equality compares array identity here; the game compares contents.
 */
public record IntArrayTag(int[] values) implements Tag {
    @Override public byte m_7060_() { return 11; }
    @Override public Tag m_6426_() { return new IntArrayTag(values.clone()); }
    @Override public void write(DataOutput out) throws IOException {
        out.writeInt(values.length);
        for (int v : values) out.writeInt(v);
    }
    @Override public String toString() { return "[I;" + Arrays.toString(values).replaceAll("[\\[\\]]", "") + "]"; }
}
