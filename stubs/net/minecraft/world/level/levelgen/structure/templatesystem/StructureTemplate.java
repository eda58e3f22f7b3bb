// Stand-in for Minecraft.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;

/**
 * Keeps no entities, unlike the game.
 */
public record StructureTemplate(BlockPos m_163801_, List<Palette> palettes) {

    record Palette(List<StructureBlockInfo> blocks) {
    }

    public record StructureBlockInfo(BlockPos f_74675_, BlockState f_74676_) {
    }
}
