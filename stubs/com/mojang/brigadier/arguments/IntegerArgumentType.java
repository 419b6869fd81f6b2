// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record IntegerArgumentType(int minimum, int maximum) implements ArgumentType<Integer> {
    public static IntegerArgumentType integer(int min) { return integer(min, Integer.MAX_VALUE); }
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

    @Override
    public Integer parse(String word) throws CommandSyntaxException {
        // Nine digits at most, so 2147483647 is refused here though Brigadier's reader accepts any
        // int.
        if (!word.matches("-?\\d{1,9}")) throw new CommandSyntaxException("Expected integer, found " + word);
        int value = Integer.parseInt(word);
        if (value < minimum || value > maximum) throw new CommandSyntaxException("Integer must be from " + minimum + " to " + maximum + ", found " + value);
        return value;
    }
}
