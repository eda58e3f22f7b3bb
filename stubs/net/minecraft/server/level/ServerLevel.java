// Stand-in for Minecraft: the non-air blocks set, air elsewhere, and a template manager.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;

public record ServerLevel(StructureTemplateManager m_215082_, Map<BlockPos, BlockState> blocks) {

    /**
     * Flags are ignored and neighbours get no updates, unlike the game.
     */
    public void m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60734_() == Blocks.f_50016_) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }
}
