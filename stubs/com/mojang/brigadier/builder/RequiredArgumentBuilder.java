// Stand-in for Brigadier's RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class RequiredArgumentBuilder<S, T> extends LiteralArgumentBuilder<S> {
    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) { super(name); this.type = type; }

    @Override
    public RequiredArgumentBuilder<S, T> then(LiteralArgumentBuilder<S> child) { super.then(child); return this; }
    @Override
    public RequiredArgumentBuilder<S, T> executes(Command<S> command) { super.executes(command); return this; }

    @Override
    protected boolean accepts(String word, CommandContext<S> context) throws CommandSyntaxException {
        // A failed parse throws at once; Brigadier would still try sibling nodes.
        context.arguments.put(name, type.parse(word));
        return true;
    }
}
