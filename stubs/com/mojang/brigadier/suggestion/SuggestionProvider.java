// Stand-in for Brigadier.
package com.mojang.brigadier.suggestion;

import java.util.*;

import com.mojang.brigadier.context.*;

public interface SuggestionProvider<S> {

    /**
     * Brigadier's takes a builder and returns a future.
     */
    List<String> getSuggestions(CommandContext<S> context, String typed);
}
