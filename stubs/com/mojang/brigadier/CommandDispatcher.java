// Stand-in for Brigadier.
package com.mojang.brigadier;

import java.util.*;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public class CommandDispatcher<S> {

    private final ArgumentBuilder<S> root = new ArgumentBuilder<>(null, null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String line, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
        // Words split on single spaces and the first child that parses wins, whereas Brigadier
        // reads with a StringReader and keeps the best of all parses.
        ArgumentBuilder<S> node = parse(root, new ArrayDeque<>(List.of(line.split(" ", -1))), context);
        if (node.command == null) {
            throw new CommandSyntaxException("Incomplete command: " + line);
        }
        return node.command.run(context);
    }

    public List<String> complete(String line, S source) throws CommandSyntaxException {
        Deque<String> words = new ArrayDeque<>(List.of(line.split(" ", -1)));
        String typed = words.removeLast();
        CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
        return parse(root, words, context).children.stream().flatMap(child -> child.suggestions.getSuggestions(context, typed).stream()).toList();
    }

    /** A node whose requirement fails is unknown to the source. */
    private ArgumentBuilder<S> parse(ArgumentBuilder<S> node, Deque<String> words, CommandContext<S> context) throws CommandSyntaxException {
        if (words.isEmpty()) {
            return node;
        }
        CommandSyntaxException error = new CommandSyntaxException("Unknown command at: " + String.join(" ", words));
        for (ArgumentBuilder<S> child : node.children) {
            Deque<String> rest = new ArrayDeque<>(words);
            try {
                if (child.requirement.test(context.getSource()) && (child.type != null || rest.pop().equals(child.name))) {
                    context.arguments().put(child.name, child.type == null ? child.name : child.type.parse(rest));
                    return parse(child, rest, context);
                }
            } catch (CommandSyntaxException e) {
                error = e;
            }
        }
        throw error;
    }
}
