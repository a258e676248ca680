// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleOptions: a particle and its parameters.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** The particle type's name, as the console reports it. */
    String name();
}
