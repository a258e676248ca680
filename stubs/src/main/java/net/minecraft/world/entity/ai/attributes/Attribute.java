// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.Attribute (as RangedAttribute): a default and a range.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String name;
    private final double defaultValue, min, max;

    public Attribute(String name, double defaultValue, double min, double max) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    /** getDefaultValue */
    public double m_22082_() { return defaultValue; }

    /** sanitizeValue */
    public double m_6740_(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value)); }

    /** getDescriptionId */
    public String m_22087_() { return name; }
}
