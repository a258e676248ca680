// Stand-in for Brigadier's com.mojang.brigadier.CommandDispatcher: the registered literal commands, parsed and run.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private record Node<S>(Predicate<S> requirement, Command<S> command) {}

    private final Map<String, Node<S>> roots = new LinkedHashMap<>();

    /** Adds a root literal; registering the same name again merges as Brigadier does (a new command replaces the old). */
    public void register(LiteralArgumentBuilder<S> command) {
        Node<S> old = roots.get(command.getLiteral());
        if (old == null) {
            roots.put(command.getLiteral(), new Node<>(command.getRequirement(), command.getCommand()));
        } else if (command.getCommand() != null) {
            roots.put(command.getLiteral(), new Node<>(old.requirement(), command.getCommand()));
        }
    }

    /**
     * Parses and runs a command. A name that is not registered, or whose requirement the source fails, is an
     * unknown command (cursor 0); text after a command that takes no arguments is an incorrect argument.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        int end = input.indexOf(' ');
        String name = end < 0 ? input : input.substring(0, end);
        Node<S> node = roots.get(name);
        if (node == null || !node.requirement().test(source)) {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error", input, 0);
        }
        if (end >= 0) {
            throw new CommandSyntaxException("Incorrect argument for command", input, end);
        }
        if (node.command() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error", input, input.length());
        }
        return node.command().run(new CommandContext<>(source));
    }
}
