package com.melvator.scalestructure.magicthing;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class StructureScale {

    /**
     * Places a scaled copy of the template's first palette with pos as origin, then clears blocks
     * in the scaled bounds that the copy did not claim. Nothing changes if the template is
     * missing or the copy passes 32768 positions, the /fill limit, and nothing changes on a
     * reflection error, since every field is read before the first write.
     */
    public static void scaleStructure(ServerLevel level, BlockPos pos, ResourceLocation structureId, double scale) {
        StructureTemplateManager templateManager = level.m_215082_();
        StructureTemplate template = templateManager.m_230359_(structureId);

        if (template == null || Math.pow(scale, 3) * template.m_163801_().m_123341_() * template.m_163801_().m_123342_() * template.m_163801_().m_123343_() > 32768) {
            return;
        }

        try {
            // The template's palettes and their block lists are private, so read them via reflection
            Field palettesField = StructureTemplate.class.getDeclaredField("palettes");
            palettesField.setAccessible(true);
            List<?> palettes = (List<?>) palettesField.get(template);

            if (!palettes.isEmpty()) {
                Object palette = palettes.get(0);

                Field blocksField = palette.getClass().getDeclaredField("blocks");
                blocksField.setAccessible(true);
                List<StructureTemplate.StructureBlockInfo> blockInfos = (List<StructureTemplate.StructureBlockInfo>) blocksField.get(palette);

                Map<BlockPos, BlockState> newBlocks = new HashMap<>();
                Set<BlockPos> addedPositions = new HashSet<>();

                for (StructureTemplate.StructureBlockInfo blockInfo : blockInfos) {
                    Block block = blockInfo.f_74676_().m_60734_();
                    // Air entries are skipped, so they never claim a position and can
                    // be cleared by the second pass.
                    if (block == Blocks.f_50016_) {
                        continue;
                    }

                    // Source coordinates are scaled and rounded half up. At 2.5, x=3 gives
                    // round(7.5)=8. At 0.5, x=1 and x=2 both map to 1, so distinct source blocks
                    // can land on one position.
                    int scaledX = (int) Math.round(blockInfo.f_74675_().m_123341_() * scale);
                    int scaledY = (int) Math.round(blockInfo.f_74675_().m_123342_() * scale);
                    int scaledZ = (int) Math.round(blockInfo.f_74675_().m_123343_() * scale);

                    // Runs ceil(scale) times per axis. A scale of 2.5 gives offsets 0, 1 and 2,
                    // and any scale up to 1 gives only 0.
                    for (int dx = 0; dx < scale; dx++) {
                        for (int dy = 0; dy < scale; dy++) {
                            for (int dz = 0; dz < scale; dz++) {
                                BlockPos scaledPos = new BlockPos(
                                        pos.m_123341_() + scaledX + dx,
                                        pos.m_123342_() + scaledY + dy,
                                        pos.m_123343_() + scaledZ + dz
                                );

                                // The first block info to claim a position keeps it and later ones
                                // are dropped, so list order decides collisions.
                                if (!addedPositions.contains(scaledPos)) {
                                    newBlocks.put(scaledPos, blockInfo.f_74676_());
                                    addedPositions.add(scaledPos);
                                }
                            }
                        }
                    }
                }

                // Writes happen only after collection, so collisions are already resolved.
                for (Map.Entry<BlockPos, BlockState> entry : newBlocks.entrySet()) {
                    level.m_7731_(entry.getKey(), entry.getValue(), 3);
                }

                // Bounds start at pos and end before the scaled size. For example, size 5 at
                // scale 2 covers offsets 0 through 9.
                int maxX = (int) Math.round(template.m_163801_().m_123341_() * scale);
                int maxY = (int) Math.round(template.m_163801_().m_123342_() * scale);
                int maxZ = (int) Math.round(template.m_163801_().m_123343_() * scale);

                // Clear every non-air block in the scaled bounds that was not placed above
                for (int x = 0; x < maxX; x++) {
                    for (int y = 0; y < maxY; y++) {
                        for (int z = 0; z < maxZ; z++) {
                            BlockPos currentPos = pos.m_7918_(x, y, z);
                            // addedPositions must be complete before this pass, or freshly placed
                            // blocks would be cleared again.
                            if (!addedPositions.contains(currentPos) && level.m_8055_(currentPos).m_60734_() != Blocks.f_50016_) {
                                level.m_7731_(currentPos, Blocks.f_50016_.m_49966_(), 3);
                            }
                        }
                    }
                }
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
