// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.CompoundTag: named tags.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    /**
     * Entries keep insertion order here, while the game's compound uses a HashMap, so its key and
     * write order are unspecified.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /** put */
    public Tag m_128365_(String key, Tag value) { return tags.put(key, value); }

    /** putByte */
    public void m_128344_(String key, byte value) { tags.put(key, ByteTag.m_128266_(value)); }

    /** putInt */
    public void m_128405_(String key, int value) { tags.put(key, IntTag.m_128679_(value)); }

    /** putString */
    public void m_128359_(String key, String value) { tags.put(key, StringTag.m_129297_(value)); }

    /** putBoolean */
    public void m_128379_(String key, boolean value) { m_128344_(key, (byte) (value ? 1 : 0)); }

    /** putIntArray */
    public void m_128385_(String key, int[] value) { tags.put(key, new IntArrayTag(value)); }

    /** get */
    public Tag m_128423_(String key) { return tags.get(key); }

    /** contains */
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /** getInt: 0 when absent or not a number */
    public int m_128451_(String key) {
        Tag t = tags.get(key);
        // Only int and byte tags count here, so a stored short, long, float or double gives 0; the
        // game reads any numeric tag.
        return t instanceof IntTag i ? i.value() : t instanceof ByteTag b ? b.value() : 0;
    }

    /** getByte */
    public byte m_128445_(String key) { return (byte) m_128451_(key); }

    /** getBoolean */
    public boolean m_128471_(String key) { return m_128451_(key) != 0; }

    /** getString */
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.value() : ""; }

    /** getCompound: the stored compound, or a new empty one that is not stored */
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    /** getList: the stored list when its elements are of that type (or it is empty), else a new empty one */
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).m_7060_() == type)) return l;
        return new ListTag();
    }

    /** remove */
    public void m_128473_(String key) { tags.remove(key); }

    /** getAllKeys */
    public Set<String> m_128431_() { return tags.keySet(); }

    /** isEmpty */
    public boolean m_128456_() { return tags.isEmpty(); }

    @Override public byte m_7060_() { return 10; }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().m_7060_());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            tag.tags.put(key, Tag.read(type, in));
        }
        return tag;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() {
        StringBuilder b = new StringBuilder("{");
        tags.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':').append(v));
        return b.append('}').toString();
    }
}
