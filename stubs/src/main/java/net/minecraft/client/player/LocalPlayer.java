// Stand-in for Minecraft 1.20.1's net.minecraft.client.player.LocalPlayer: the client's player, seeing the server player's inventory.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final ServerPlayer server;

    public LocalPlayer(ClientLevel level, ServerPlayer server) {
        super(level, server);
        this.server = server;
        setUUID(server.m_20148_());
    }

    /** closeContainer: closes the client menu and tells the server */
    public void m_6915_() {
        f_36096_ = null;
        server.m_6915_();
    }

    /** Follows the server player, as the game's movement sync shows it. */
    public void sync() {
        m_6027_(server.m_20185_(), server.m_20186_(), server.m_20189_());
        setOnGround(server.m_20096_());
        m_150110_().f_35935_ = server.m_150110_().f_35935_;
        m_150110_().f_35936_ = server.m_150110_().f_35936_;
    }
}
