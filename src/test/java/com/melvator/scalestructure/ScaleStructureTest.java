/*
 * Exercises the scale command end to end: each test sends a line through StandInServer's
 * dispatcher, whose constructor loads the mod and lets it register its commands, then reads the
 * placed blocks back from the server's level map. One test checks tab completion of template ids,
 * and one calls StructureBlockCounter.countBlocks directly. JUnit builds a new instance for each
 * test, so each test starts with a new server and an empty level.
 */
package com.melvator.scalestructure;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;

import com.melvator.scalestructure.magicthing.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

/** Runs on the README's example templates. */
class ScaleStructureTest {

    /**
     * Templates come from example/<namespace>/structures/<path>.nbt relative to the working
     * directory, and these tests rely on hut and tower.
     */
    final StandInServer server = new StandInServer(Path.of("example"));

    ScaleStructureTest() throws Exception {
    }

    @Test
    void scalePlacesTheCopyAtTheSourcesBlock() throws Exception {
        // Level 2 is the lowest level that passes the command's requires check. The source
        // position floors to block 1 2 -1, which becomes the copy's origin.
        assertEquals(1, run("scale minecraft:tower 2", 2, new Vec3(1.5, 2.9, -0.5)));
        // Tower holds three blocks, and at scale 2 each one becomes a 2x2x2 cube, so 3 times 8
        // gives 24.
        assertEquals(24, server.level.blocks().size());
        // These are the near and far corners of the stone's cube: the origin 1 2 -1, and the
        // origin plus 1 on each axis.
        assertBlocks("minecraft:stone", 1, 2, -1, 2, 3, 0);
        // Template dirt at 2 1 1 doubles to cover 4 2 2 through 5 3 3, so from this origin its far
        // corner lands at 6 5 2.
        assertBlocks("minecraft:dirt", 6, 5, 2);
    }

    @Test
    void scalePlacesTheCopyAtTheTypedPosition() throws Exception {
        // The bare id reads as minecraft:tower. The null position is never used, because pos is
        // typed.
        assertEquals(1, run("scale tower 2 10 0 -5", 4, null));
        assertBlocks("minecraft:stone", 10, 0, -5);
        // This is the same offset of 5 3 3 as in the test above, now taken from origin 10 0 -5.
        assertBlocks("minecraft:dirt", 15, 3, -2);
    }

    @Test
    void structureCompletesWithTheTemplateIds() throws Exception {
        CommandSourceStack console = new CommandSourceStack(server.level, null, 4);
        // Completing after the space offers every id in sorted order, and a typed prefix narrows
        // the list.
        assertEquals(List.of("minecraft:hut", "minecraft:tower"), server.dispatcher.complete("scale ", console));
        assertEquals(List.of("minecraft:tower"), server.dispatcher.complete("scale minecraft:t", console));
    }

    @Test
    void refusedLinesAndMissingTemplatesPlaceNothing() throws Exception {
        // Level 0 fails requires(2), so the line does not parse at all. The scales 0 and 1001 lie
        // outside the 0.01 to 1000 range.
        assertThrows(Exception.class, () -> run("scale tower 2", 0, null));
        assertThrows(Exception.class, () -> run("scale tower 0 0 0 0", 4, null));
        assertThrows(Exception.class, () -> run("scale tower 1001 0 0 0", 4, null));
        assertEquals(1, run("scale none 2 0 0 0", 4, null));
        // This line's result is not checked, but the empty map below shows that no line in this
        // test left a block.
        run("scale tower 23 0 0 0", 4, null);
        assertEquals(Map.of(), server.level.blocks());
    }

    @Test
    void clearingStaysInsideTheCopyAndTheFirstOfCollidingBlocksStays() throws Exception {
        // The glass one past 5 on x, y or z lies outside the scale 2 copy. The glass at 5 0 0 lies
        // inside it and is expected to become air.
        for (BlockPos pos : List.of(new BlockPos(6, 0, 0), new BlockPos(0, 6, 0), new BlockPos(0, 0, 6), new BlockPos(5, 0, 0))) {
            server.level.m_7731_(pos, Blocks.get("minecraft:glass").m_49966_(), 3);
        }
        run("scale tower 2 0 0 0", 4, null);
        assertBlocks("minecraft:glass", 6, 0, 0, 0, 6, 0, 0, 0, 6);
        assertBlocks("minecraft:air", 5, 0, 0);
        // At scale 0.5 the dirt at 2 1 1 rounds onto the planks at 1 1 1, which come first.
        run("scale tower 0.5 100 0 0", 4, null);
        assertBlocks("minecraft:oak_planks", 101, 1, 1);
    }

    @Test
    void countBlocksTalliesTheTemplateOfTheKey() {
        // Air entries in a template are counted like any other block.
        assertEquals(Map.of(Blocks.get("minecraft:dirt"), 2, Blocks.f_50016_, 1), countBlocks("hut"));
        assertEquals(Map.of(Blocks.get("minecraft:stone"), 1, Blocks.get("minecraft:oak_planks"), 1, Blocks.get("minecraft:dirt"), 1),
                countBlocks("tower"));
        assertEquals(Map.of(), countBlocks("none"));
    }

    private Map<?, ?> countBlocks(String path) {
        // Builds a minecraft-namespaced ResourceKey from the path, which is the key type
        // countBlocks takes.
        return StructureBlockCounter.countBlocks(server.level, new ResourceKey<>(new ResourceLocation("minecraft", path)));
    }

    private int run(String line, int permissionLevel, Vec3 position) throws Exception {
        // A null position works only where the line types pos or is refused before it executes,
        // because the short form floors the source position.
        return server.dispatcher.execute(line, new CommandSourceStack(server.level, position, permissionLevel));
    }

    private void assertBlocks(String name, int... xyz) {
        // xyz holds flat x y z triples, so one name can be checked at several positions. A
        // position with no block reads as minecraft:air.
        for (int i = 0; i < xyz.length; i += 3) {
            assertEquals(name, server.level.m_8055_(new BlockPos(xyz[i], xyz[i + 1], xyz[i + 2])).m_60734_().name());
        }
    }
}
