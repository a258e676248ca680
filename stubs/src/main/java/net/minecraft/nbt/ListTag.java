// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.ListTag: a list of tags of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public Tag set(int i, Tag tag) { return list.set(i, tag); }
    /**
     * Any tag is accepted here; the game's list throws UnsupportedOperationException for a tag
     * whose type differs from its elements'.
     */
    @Override public void add(int i, Tag tag) { list.add(i, tag); }
    @Override public Tag remove(int i) { return list.remove(i); }

    /** getString: the i-th string, or "" */
    public String m_128778_(int i) { return i < list.size() && list.get(i) instanceof StringTag s ? s.value() : ""; }

    /** getCompound: the i-th compound, or an empty one */
    public CompoundTag m_128728_(int i) { return i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

    @Override public byte m_7060_() { return 9; }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.m_6426_());
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? 0 : list.get(0).m_7060_());
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }

    static ListTag read(DataInput in) throws IOException {
        byte type = in.readByte();
        int size = in.readInt();
        ListTag tag = new ListTag();
        for (int i = 0; i < size; i++) tag.add(Tag.read(type, in));
        return tag;
    }
}
