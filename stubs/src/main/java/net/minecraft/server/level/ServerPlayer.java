// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerPlayer: the player on the server side of the integrated game.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

import standin.Seen;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public int permissionLevel = 4;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID id) {
        super(level, null);
        this.server = server;
        setUUID(id);
    }

    /** serverLevel */
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    @Override public MinecraftServer m_20194_() { return server; }

    /** getAdvancements */
    public PlayerAdvancements m_8960_() { return server.advancementsOf(this); }

    /** playNotifySound: heard by this player only */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { Seen.sounds.add(sound.id()); }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        (actionBar ? Seen.actionBar : Seen.chat).add(message.getString());
    }

    /** sendSystemMessage */
    public void m_213846_(Component message) { Seen.chat.add(message.getString()); }

    /** nextContainerCounter */
    public int m_9217_() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    /** closeContainer */
    public void m_6915_() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        f_36096_ = null;
    }

    /** A menu that is no longer valid is closed, on the server and (by the close packet) on the client. */
    @Override
    public void tick() {
        super.tick();
        if (f_36096_ == null || f_36096_.m_6875_(this)) return;
        m_6915_();
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.f_91074_.f_36096_ != null) {
            mc.f_91074_.f_36096_ = null;
            mc.m_91152_(null);
        }
    }
}
