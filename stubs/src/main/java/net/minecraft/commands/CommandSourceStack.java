// Stand-in for Minecraft 1.20.1's net.minecraft.commands.CommandSourceStack: who runs a command, with what permission level.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    /** Host: a source for the player (null for the server itself) at a permission level (0-4). */
    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    /** hasPermission */
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /** sendSuccess: the message goes to the player who ran the command. */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        if (player != null) player.m_213846_(message.get());
    }

    /** sendFailure: the message in red. */
    public void m_81352_(Component message) {
        if (player != null) player.m_213846_(Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED));
    }

    /** Host: the permission level this source has. */
    public int permissionLevel() { return permissionLevel; }
}
