// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.AttributeInstance: a base value and its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    /**
     * getModifiers hands out this map's live values, unlike the game's copied set, so removing a
     * modifier while iterating them throws here.
     */
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    /** setBaseValue */
    public void m_22100_(double value) { baseValue = value; }

    /** getModifier */
    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

    /** getModifiers */
    public Collection<AttributeModifier> m_22122_() { return modifiers.values(); }

    /** addPermanentModifier; adding an id twice is refused as the game does */
    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    /** removeModifier */
    public void m_22130_(AttributeModifier modifier) { modifiers.remove(modifier.m_22209_()); }

    /** removeModifier by id */
    public void m_22120_(UUID id) { modifiers.remove(id); }

    /** getValue: base plus additions, times (1 + sum of MULTIPLY_BASE), times each (1 + MULTIPLY_TOTAL), sanitized */
    public double m_22135_() {
        double base = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) base += m.m_22218_();
        double value = base;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.m_22218_();
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0 + m.m_22218_();
        return attribute.m_6740_(value);
    }
}
