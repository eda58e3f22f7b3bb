// Stand-in for the Minecraft server and Forge's mod loader.
package net.minecraft.server;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.event.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.*;

public class StandInServer {

    public final ServerLevel level;
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /** Loads the mod that mods.toml names from the classes beside it. */
    public StandInServer(Path structures) throws Exception {
        level = new ServerLevel(new StructureTemplateManager(structures), new HashMap<>());
        URL modsToml = getClass().getResource("/META-INF/mods.toml");
        // Takes one modId, the last one in the file, whereas Forge loads every mods entry listed
        // there.
        String modId = new String(modsToml.openStream().readAllBytes()).replaceAll("(?s).*modId\\s*=\\s*\"([^\"]+)\".*", "$1");
        Path classes = Path.of(modsToml.toURI()).resolve("../..").normalize();
        List<Method> listeners = new ArrayList<>();
        for (Path file : Files.walk(classes).filter(file -> file.toString().endsWith(".class")).toList()) {
            Class<?> type = Class.forName(classes.relativize(file).toString().replace('/', '.').replace(".class", ""));
            if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId)) {
                type.getConstructor().newInstance();
            }
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class) && type.getAnnotation(Mod.EventBusSubscriber.class).modid().equals(modId)) {
                for (Method method : type.getMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                        listeners.add(method);
                    }
                }
            }
        }
        RegisterCommandsEvent event = new RegisterCommandsEvent(dispatcher);
        for (Method listener : listeners) {
            if (listener.getParameterTypes()[0].isInstance(event)) {
                listener.invoke(null, event);
            }
        }
    }

    /** Runs each input line as the console, or completes it where it ends in a Tab. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(Path.of(args[0]));
        CommandSourceStack console = new CommandSourceStack(server.level, new Vec3(0, 0, 0), 4);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String command = line.replaceFirst("^/", "");
            try {
                if (command.endsWith("\t")) {
                    System.out.println(server.dispatcher.complete(command.replace("\t", ""), console));
                    continue;
                }
                System.out.println("Result: " + server.dispatcher.execute(command, console));
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
            server.level.blocks().keySet().stream().sorted(Comparator.comparing(BlockPos::m_123341_)
                    .thenComparing(BlockPos::m_123342_).thenComparing(BlockPos::m_123343_))
                    .forEach(pos -> System.out.println(pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + " "
                            + server.level.m_8055_(pos).m_60734_().name()));
        }
    }
}
