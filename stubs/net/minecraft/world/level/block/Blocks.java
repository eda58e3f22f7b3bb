// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import java.util.*;

public class Blocks {

    private static final Map<String, Block> BLOCKS = new HashMap<>();

    public static final Block f_50016_ = get("minecraft:air");

    public static Block get(String name) {
        // Any name makes a block.
        return BLOCKS.computeIfAbsent(name, Block::new);
    }
}
