// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.Tag: an NBT value, written and read in the NBT binary format.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte m_7060_();

    /** copy */
    Tag m_6426_();

    void write(DataOutput out) throws IOException;

    static Tag read(byte type, DataInput in) throws IOException {
        return switch (type) {
            case 1 -> ByteTag.m_128266_(in.readByte());
            case 3 -> IntTag.m_128679_(in.readInt());
            case 6 -> DoubleTag.m_128500_(in.readDouble());
            case 8 -> StringTag.m_129297_(in.readUTF());
            case 9 -> ListTag.read(in);
            case 10 -> CompoundTag.read(in);
            case 11 -> {
                int[] values = new int[in.readInt()];
                for (int i = 0; i < values.length; i++) values[i] = in.readInt();
                yield new IntArrayTag(values);
            }
            // Short, long, float, byte-array and long-array types fail here, though the game reads
            // them.
            default -> throw new IOException("Unknown NBT type " + type);
        };
    }
}
