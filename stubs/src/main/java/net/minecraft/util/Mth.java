// Stand-in for Minecraft 1.20.1's net.minecraft.util.Mth: the game's maths helpers.
package net.minecraft.util;

public class Mth {
    /** clamp */
    public static float m_14036_(float value, float min, float max) { return value < min ? min : Math.min(value, max); }

    /** sin */
    public static float m_14031_(float value) { return (float) Math.sin(value); }

    /** cos */
    public static float m_14089_(float value) { return (float) Math.cos(value); }

    /** floor */
    public static int m_14143_(float value) { return (int) Math.floor(value); }

    /** floor */
    public static int m_14107_(double value) { return (int) Math.floor(value); }
}
