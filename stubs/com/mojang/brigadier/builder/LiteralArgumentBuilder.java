// Stand-in for Brigadier's LiteralArgumentBuilder; here a builder is its own command node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class LiteralArgumentBuilder<S> {
    protected final String name;
    private final List<LiteralArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    public Command<S> command;

    public LiteralArgumentBuilder(String name) { this.name = name; }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) { children.add(child); return this; }
    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
    public LiteralArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }

    public LiteralArgumentBuilder<S> child(String word, CommandContext<S> context) throws CommandSyntaxException {
        // Children are tried in the order added, so an argument node added first takes a word that
        // a later literal matches; Brigadier prefers the literal.
        for (LiteralArgumentBuilder<S> child : children) {
            if (child.requirement.test(context.getSource()) && child.accepts(word, context)) return child;
        }
        throw new CommandSyntaxException("Unknown or incomplete command");
    }

    protected boolean accepts(String word, CommandContext<S> context) throws CommandSyntaxException { return name.equals(word); }
}
