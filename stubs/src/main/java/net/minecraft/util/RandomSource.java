// Stand-in for Minecraft 1.20.1's net.minecraft.util.RandomSource: the game's random number source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** nextDouble in [0, 1) */
    double m_188500_();

    /** nextFloat in [0, 1) */
    float m_188501_();

    /** nextInt in [0, bound) */
    int m_188503_(int bound);

    static RandomSource m_216327_() { return m_216335_(new Random().nextLong()); }

    static RandomSource m_216335_(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override public double m_188500_() { return random.nextDouble(); }
            @Override public float m_188501_() { return random.nextFloat(); }
            @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        };
    }
}
