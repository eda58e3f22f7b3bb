// Stand-in for Minecraft: reads the game's gzipped NBT structure files.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

import net.kyori.adventure.nbt.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public record StructureTemplateManager(Path folder) {

    public StructureTemplate m_230359_(ResourceLocation id) {
        Path file = folder.resolve(id.namespace() + "/structures/" + id.path() + ".nbt");
        // Missing files give null, whereas the game's lookups give an empty Optional or a new
        // template.
        if (!Files.isRegularFile(file)) {
            return null;
        }
        try {
            CompoundBinaryTag tag = BinaryTagIO.readCompressedPath(file);
            // Only each state's Name is read, so properties and block data are dropped.
            return new StructureTemplate(position(tag.getList("size")), List.of(new StructureTemplate.Palette(tag.getList("blocks").stream()
                    .map(block -> (CompoundBinaryTag) block).map(block -> new StructureTemplate.StructureBlockInfo(position(block.getList("pos")),
                            Blocks.get(tag.getList("palette").getCompound(block.getInt("state")).getString("Name")).m_49966_())).toList())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Stream<ResourceLocation> m_230355_() {
        try (Stream<Path> files = Files.walk(folder)) {
            return files.map(file -> folder.relativize(file).toString()).filter(file -> file.matches("[^/]+/structures/.+\\.nbt")).sorted()
                    .map(file -> new ResourceLocation(file.split("/")[0], file.replaceAll("^[^/]+/structures/|\\.nbt$", ""))).toList().stream();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static BlockPos position(ListBinaryTag xyz) {
        return new BlockPos(xyz.getInt(0), xyz.getInt(1), xyz.getInt(2));
    }
}
