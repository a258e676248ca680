// Stand-in for Brigadier's com.mojang.brigadier.builder.ArgumentBuilder: a command node's requirement and command.
package com.mojang.brigadier.builder;

import java.util.function.Predicate;

import com.mojang.brigadier.Command;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private Predicate<S> requirement = s -> true;
    private Command<S> command;

    protected abstract T getThis();

    /** Who may see and run the command; for anyone else it does not exist. */
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public Predicate<S> getRequirement() { return requirement; }

    public Command<S> getCommand() { return command; }
}
