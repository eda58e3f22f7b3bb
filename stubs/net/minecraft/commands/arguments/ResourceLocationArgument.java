// Stand-in for Minecraft.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import net.minecraft.resources.*;

public class ResourceLocationArgument {

    /** Reads namespace:path, with minecraft where the namespace is left out. */
    public static ArgumentType<ResourceLocation> m_106984_() {
        return words -> {
            // No character of the id is checked, unlike the game's reader.
            String[] parts = words.pop().split(":", 2);
            return parts.length == 1 ? new ResourceLocation("minecraft", parts[0]) : new ResourceLocation(parts[0], parts[1]);
        };
    }

    public static ResourceLocation m_107011_(CommandContext<?> context, String name) {
        return context.getArgument(name, ResourceLocation.class);
    }
}
