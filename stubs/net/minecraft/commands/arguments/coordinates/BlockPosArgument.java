// Stand-in for Minecraft.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.core.*;

public class BlockPosArgument {

    /** Reads three whole numbers x y z. */
    public static ArgumentType<BlockPos> m_118239_() {
        return words -> {
            try {
                // Takes plain integers only, whereas the game also accepts ~ and ^ coordinates.
                return new BlockPos(Integer.parseInt(words.pop()), Integer.parseInt(words.pop()), Integer.parseInt(words.pop()));
            } catch (RuntimeException e) {
                throw new CommandSyntaxException("Expected a block position x y z");
            }
        };
    }

    public static BlockPos m_118242_(CommandContext<?> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, BlockPos.class);
    }
}
