// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.StringTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record StringTag(String value) implements Tag {
    /** valueOf */
    public static StringTag m_129297_(String value) { return new StringTag(value); }
    @Override public byte m_7060_() { return 8; }
    @Override public Tag m_6426_() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeUTF(value); }
    /**
     * Quotes without escaping, unlike the game's toString.
     */
    @Override public String toString() { return '"' + value + '"'; }
}
