// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.MutableComponent: text with siblings and a style.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final EnumSet<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** append */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** append a literal */
    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting format) {
        if (format.m_126665_() != null) style.removeIf(f -> f.m_126665_() != null);
        style.add(format);
        return this;
    }

    /** withStyle, several formats */
    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting f : formats) m_130940_(f);
        return this;
    }

    /** The colour and formats set on this component. */
    public EnumSet<ChatFormatting> style() { return style; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(literal != null ? literal : translate());
        for (Component s : siblings) out.append(s.getString());
        return out.toString();
    }

    /**
     * Uses String.format with all its specifiers, unlike Minecraft, which accepts only %s, %n$s
     * and %%; with no arguments the text comes back as it is, so %% is not turned into %.
     */
    private String translate() {
        String format = Language.m_128107_().m_6834_(key);
        if (args.length == 0) return format;
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++) plain[i] = args[i] instanceof Component c ? c.getString() : args[i];
        try {
            return String.format(format, plain);
        } catch (RuntimeException e) {
            return format;
        }
    }

    @Override public String toString() { return getString(); }
}
