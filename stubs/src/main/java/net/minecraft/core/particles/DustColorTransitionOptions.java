// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.DustColorTransitionOptions: dust fading between two colours.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public record DustColorTransitionOptions(Vector3f from, Vector3f to, float scale) implements ParticleOptions {
    @Override public String name() { return "dust_color_transition"; }
}
