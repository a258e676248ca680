// Stand-in for Brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException: a command that could not be parsed or run.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;

    private final String message;
    private final String input;
    private final int cursor;

    /** An error with no place in the input (cursor -1), as Brigadier's create(). */
    public CommandSyntaxException(String message) { this(message, null, -1); }

    /** An error at a place in the input, as Brigadier's createWithContext(reader). */
    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    /** The message alone, without the place. */
    public String getRawMessage() { return message; }

    /** The input, or null when the error has no place in it. */
    public String getInput() { return input; }

    /** Where in the input the error is, or -1. */
    public int getCursor() { return cursor; }

    /** Brigadier's form: "message at position N: ...context<--[HERE]". */
    @Override
    public String getMessage() {
        if (input == null || cursor < 0) return message;
        int at = Math.min(input.length(), cursor);
        String context = (at > 10 ? "..." : "") + input.substring(Math.max(0, at - 10), at) + "<--[HERE]";
        return message + " at position " + cursor + ": " + context;
    }
}
