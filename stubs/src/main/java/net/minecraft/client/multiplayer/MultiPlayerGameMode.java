// Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.MultiPlayerGameMode: the client's menu button clicks.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

import standin.Host;

public class MultiPlayerGameMode {
    /** handleInventoryButtonClick: reaches the server as the game's packet does (same container id, still valid, then the click) */
    public void m_105208_(int containerId, int buttonId) {
        ServerPlayer player = Host.player();
        AbstractContainerMenu menu = player.f_36096_;
        if (menu == null || menu.f_38840_ != containerId || !menu.m_6875_(player)) return;
        if (menu.m_6366_(player, buttonId)) menu.m_38946_();
    }
}
