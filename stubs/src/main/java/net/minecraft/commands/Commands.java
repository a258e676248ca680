// Stand-in for Minecraft 1.20.1's net.minecraft.commands.Commands: the server's command dispatcher and how it runs a typed command.
package net.minecraft.commands;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Commands {
    private static final Logger LOGGER = LoggerFactory.getLogger(Commands.class);

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /** Host: an empty dispatcher (no vanilla commands); the server fires RegisterCommandsEvent with it. */
    public Commands() {}

    /** literal */
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /** getDispatcher */
    public CommandDispatcher<CommandSourceStack> m_82094_() { return dispatcher; }

    /**
     * performPrefixedCommand: runs a command as typed (a leading '/' is dropped). A syntax error answers the
     * source with its message and, when it has a place, the input up to there followed by "<--[HERE]"; any other
     * exception answers "An unexpected error occurred trying to execute that command" (its stack trace is logged
     * only at debug level, as in the game). Returns the command's result, or 0 when it failed.
     */
    public int m_230957_(CommandSourceStack source, String command) {
        String input = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getRawMessage()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int at = Math.min(e.getInput().length(), e.getCursor());
                MutableComponent where = Component.m_237119_();
                if (at > 10) where.m_130946_("...");
                where.m_130946_(e.getInput().substring(Math.max(0, at - 10), at));
                if (at < e.getInput().length()) where.m_130946_(e.getInput().substring(at));
                where.m_130946_("<--[HERE]");
                source.m_81352_(where);
            }
        } catch (Exception e) {
            if (LOGGER.isDebugEnabled()) LOGGER.error("Command exception: /{}", input, e);
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command"));
        }
        return 0;
    }
}
