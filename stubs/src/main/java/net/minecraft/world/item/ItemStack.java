// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ItemStack: an item, a count and an NBT tag.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** getItem (Items.AIR for an empty stack) */
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    /** isEmpty */
    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }

    /** getCount */
    public int m_41613_() { return m_41619_() ? 0 : count; }

    /** setCount */
    public void m_41764_(int count) { this.count = count; }

    /** grow */
    public void m_41769_(int n) { count += n; }

    /** shrink */
    public void m_41774_(int n) { count -= n; }

    /** getMaxStackSize */
    public int m_41741_() { return m_41720_().m_41459_(); }

    /** is */
    public boolean m_150930_(Item other) { return m_41720_() == other; }

    /** getTag */
    public CompoundTag m_41783_() { return tag; }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** getOrCreateTagElement */
    public CompoundTag m_41698_(String key) {
        CompoundTag root = m_41784_();
        if (!root.m_128441_(key)) root.m_128365_(key, new CompoundTag());
        return root.m_128469_(key);
    }

    /** setTag */
    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    /** getHoverName */
    public Component m_41611_() { return m_41720_().m_7626_(this); }

    /** copy */
    public ItemStack m_41777_() {
        // This copies only the item, count and tag; the game's copy also carries the pop time and
        // Forge capabilities.
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag); }

    /** save */
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        out.m_128344_("Count", (byte) m_41613_());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /** of: reads a stack saved as {id, Count, tag}; an unknown item reads as empty */
    public static ItemStack m_41712_(CompoundTag saved) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.m_128461_("id")));
        if (item == null || item == Items.f_41852_) return f_41583_;
        // A missing Count reads as 1 here; the game reads it as byte 0, which gives an empty
        // stack.
        ItemStack stack = new ItemStack(item, saved.m_128441_("Count") ? saved.m_128445_("Count") : 1);
        if (saved.m_128441_("tag")) stack.tag = saved.m_128469_("tag").m_6426_();
        return stack;
    }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
