// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleTypes: the vanilla particles the mod sends.
package net.minecraft.core.particles;

/**
 * Each constant here is a plain named record, while the game registers each particle type in its
 * built-in particle registry as the class loads.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123809_ = new SimpleParticleType("happy_villager");
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("end_rod");
    public static final SimpleParticleType f_123767_ = new SimpleParticleType("totem_of_undying");
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("item_snowball");
    public static final SimpleParticleType f_175821_ = new SimpleParticleType("snowflake");
    public static final SimpleParticleType f_175830_ = new SimpleParticleType("electric_spark");
    public static final SimpleParticleType f_123813_ = new SimpleParticleType("explosion_emitter");
    public static final SimpleParticleType f_123756_ = new SimpleParticleType("lava");
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("flame");
    public static final SimpleParticleType f_123766_ = new SimpleParticleType("sweep_attack");
    public static final SimpleParticleType f_123758_ = new SimpleParticleType("note");
    public static final SimpleParticleType f_123789_ = new SimpleParticleType("portal");
    public static final SimpleParticleType f_123760_ = new SimpleParticleType("witch");
    public static final SimpleParticleType f_235898_ = new SimpleParticleType("sculk_soul");
    public static final SimpleParticleType f_235902_ = new SimpleParticleType("sonic_boom");
    public static final SimpleParticleType f_123812_ = new SimpleParticleType("flash");
}
