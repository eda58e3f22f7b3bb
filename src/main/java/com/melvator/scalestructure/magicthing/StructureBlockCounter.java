package com.melvator.scalestructure.magicthing;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class StructureBlockCounter {

    /**
     * Tallies each block in the first palette of the template whose id is the key's location.
     * The map is empty when the template is missing or has no palettes. It is also empty when
     * either reflected field cannot be found or read, because that error is only printed.
     */
    public static Map<Block, Integer> countBlocks(ServerLevel level, ResourceKey<Structure> structureKey) {
        Map<Block, Integer> blockCountMap = new HashMap<>();

        StructureTemplateManager templateManager = level.m_215082_();

        ResourceLocation structureLocation = structureKey.m_135782_();
        StructureTemplate template = templateManager.m_230359_(structureLocation);

        if (template == null) {
            return blockCountMap;
        }

        try {
            // The template's palettes and their block lists are private, so read them via reflection
            Field palettesField = StructureTemplate.class.getDeclaredField("palettes");
            palettesField.setAccessible(true);
            List<?> palettes = (List<?>) palettesField.get(template);

            // Only palette 0 is counted; any further palettes are ignored.
            if (!palettes.isEmpty()) {
                Object palette = palettes.get(0);

                Field blocksField = palette.getClass().getDeclaredField("blocks");
                blocksField.setAccessible(true);
                List<StructureTemplate.StructureBlockInfo> blockInfos = (List<StructureTemplate.StructureBlockInfo>) blocksField.get(palette);

                for (StructureTemplate.StructureBlockInfo blockInfo : blockInfos) {
                    Block block = blockInfo.f_74676_().m_60734_();
                    blockCountMap.put(block, blockCountMap.getOrDefault(block, 0) + 1);
                }
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        return blockCountMap;
    }
}
