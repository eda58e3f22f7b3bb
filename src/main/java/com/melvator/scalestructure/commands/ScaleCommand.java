/*
 * Registers a "/scale" server command, restricted by a permission check, that places a scaled copy
 * of a saved structure template into the world. When Forge fires its command registration event,
 * the method builds a Brigadier tree with three arguments: a structure id with tab completion, a
 * scale, and an optional block position. Both execute branches read these arguments and pass the
 * source's level, position, id and scale to StructureScale.scaleStructure through one helper.
 */
package com.melvator.scalestructure.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.melvator.scalestructure.magicthing.StructureScale;

import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "scale_structure")
public class ScaleCommand {

    /**
     * Tab completion for the structure argument offers every id that the level's template manager
     * streams, read afresh on each suggestion request.
     */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_NBT_STRUCTURES = (context, builder) -> {
        ServerLevel level = context.getSource().m_81372_();
        StructureTemplateManager templateManager = level.m_215082_();

        Stream<ResourceLocation> nbtStructures = templateManager.m_230355_();

        return SharedSuggestionProvider.m_82957_(nbtStructures, builder);
    };

    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The scale argument rejects values outside 0.01 to 1000 before anything runs. When pos is
        // omitted, the first executes branch builds the origin BlockPos from a value taken from
        // the command source.
        dispatcher.register(Commands.m_82127_("scale")
                .requires(source -> source.m_6761_(2)) // Proverava nivo operatora komande
                .then(Commands.m_82129_("structure", ResourceLocationArgument.m_106984_())
                        .suggests(SUGGEST_NBT_STRUCTURES)
                        .then(Commands.m_82129_("scale", DoubleArgumentType.doubleArg(0.01D, 1000.0))
                                .executes(context -> executeScaleCommand(context.getSource(),
                                        ResourceLocationArgument.m_107011_(context, "structure"),
                                        DoubleArgumentType.getDouble(context, "scale"),
                                        BlockPos.m_274446_(context.getSource().m_81371_())))
                                .then(Commands.m_82129_("pos", BlockPosArgument.m_118239_())
                                        .executes(context -> executeScaleCommand(context.getSource(),
                                                ResourceLocationArgument.m_107011_(context, "structure"),
                                                DoubleArgumentType.getDouble(context, "scale"),
                                                BlockPosArgument.m_118242_(context, "pos")))))));
    }

    /**
     * Returns 1, even when the id names no template and nothing is placed.
     */
    private static int executeScaleCommand(CommandSourceStack source, ResourceLocation structureId, double scale, BlockPos pos) throws CommandSyntaxException {
        ServerLevel serverLevel = source.m_81372_();
        // A missing template or an oversized copy makes scaleStructure return without a message. A
        // reflection failure surfaces here as an IllegalStateException.
        StructureScale.scaleStructure(serverLevel, pos, structureId, scale);
        return 1;
    }
}
