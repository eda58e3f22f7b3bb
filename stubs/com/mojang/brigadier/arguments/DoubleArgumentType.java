// Stand-in for Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public class DoubleArgumentType {

    public static ArgumentType<Double> doubleArg(double min, double max) {
        return words -> {
            String word = words.pop();
            if (!word.matches("-?[0-9]*\\.?[0-9]+") || Double.parseDouble(word) < min || Double.parseDouble(word) > max) {
                throw new CommandSyntaxException("Expected a number from " + min + " to " + max + ", found: " + word);
            }
            return Double.parseDouble(word);
        };
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }
}
