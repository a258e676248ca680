// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerLevel: a server dimension that sends particles and sounds to the player.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import standin.Seen;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceLocation dimension) {
        super(false, dimension);
        this.server = server;
    }

    /** getServer */
    public MinecraftServer m_7654_() { return server; }

    /** sendParticles: count particles spread by (dx, dy, dz); a count of 0 sends one moving along (dx, dy, dz) */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        Seen.particles.merge(particle.name(), Math.max(1, count), Integer::sum);
        return 1;
    }

    @Override
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (!(except instanceof ServerPlayer)) Seen.sounds.add(sound.id());
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (!(entity instanceof LivingEntity) && !(entity instanceof net.minecraft.world.entity.item.ItemEntity)) Seen.events.add("spawned " + entity.m_7755_().getString());
        return super.m_7967_(entity);
    }
}
