// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.CreativeModeTab: a creative tab built from its display items generator.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    public interface Output {
        /** accept */
        void m_246326_(ItemLike item);
    }

    public record ItemDisplayParameters(boolean hasPermissions) {}

    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters params, Output output);
    }

    public static class Builder {
        private Component title = Component.m_237119_();
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator generator = (p, o) -> {};

        /** title */
        public Builder m_257941_(Component title) { this.title = title; return this; }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }

        /** build */
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }

    private final Builder builder;

    private CreativeModeTab(Builder builder) { this.builder = builder; }

    public static Builder builder() { return new Builder(); }

    /** getDisplayName */
    public Component m_40786_() { return builder.title; }

    /** The tab's items, as its generator lists them. */
    public List<ItemStack> displayItems() {
        List<ItemStack> out = new ArrayList<>();
        // This passes hasPermissions as true on every call and rebuilds the list each time; the
        // game builds a tab's contents once through buildContents, using the viewer's real
        // permission.
        builder.generator.m_257865_(new ItemDisplayParameters(true), item -> out.add(new ItemStack(item)));
        return out;
    }
}
