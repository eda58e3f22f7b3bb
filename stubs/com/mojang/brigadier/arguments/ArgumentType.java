// Stand-in for Brigadier.
package com.mojang.brigadier.arguments;

import java.util.*;

import com.mojang.brigadier.exceptions.*;

public interface ArgumentType<T> {

    /**
     * Brigadier's version reads from a StringReader instead.
     */
    T parse(Deque<String> words) throws CommandSyntaxException;
}
