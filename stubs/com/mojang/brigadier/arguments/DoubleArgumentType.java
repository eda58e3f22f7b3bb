// Stand-in for Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public class DoubleArgumentType {

    public static ArgumentType<Double> doubleArg(double min, double max) {
        return words -> {
            String word = words.pop();
            // Rejects a trailing point, as in 2., which Brigadier accepts.
            double value = word.matches("-?[0-9]*\\.?[0-9]+") ? Double.parseDouble(word) : Double.NaN;
            if (!(value >= min && value <= max)) {
                throw new CommandSyntaxException("Expected a number from " + min + " to " + max + ", found: " + word);
            }
            return value;
        };
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }
}
