// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffectInstance: an effect with its duration and amplifier.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** getEffect */
    public MobEffect m_19544_() { return effect; }

    /** tick: counts down; false once expired */
    public boolean tick() { return --duration > 0; }

    @Override public String toString() { return effect.name() + (amplifier > 0 ? " " + (amplifier + 1) : "") + " (" + duration + " ticks)"; }
}
