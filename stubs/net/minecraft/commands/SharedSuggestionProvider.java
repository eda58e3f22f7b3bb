// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.*;
import java.util.stream.*;

import net.minecraft.resources.*;

public class SharedSuggestionProvider {

    public static List<String> m_82957_(Stream<ResourceLocation> ids, String typed) {
        // Matching here is a plain prefix test, and path-only matches count for every namespace;
        // Minecraft allows them only for its own namespace.
        return ids.filter(id -> id.toString().startsWith(typed) || id.path().startsWith(typed)).map(ResourceLocation::toString).toList();
    }
}
