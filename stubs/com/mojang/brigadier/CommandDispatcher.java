/*
 * Parses whole space-separated words down the tree, without Brigadier's requirements, redirects or
 * ambiguity handling; execute and complete are this stub's own entry points.
 */
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

/** Stand-in for Brigadier's CommandDispatcher: the command tree; parses, runs and completes lines. */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, null);

    public void register(LiteralArgumentBuilder<S> command) {
        root.children.add(command.build());
    }

    /** Parses the line down the tree and runs the command of the node it ends on. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = parse(input, 0, root, context);
        if (node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command at position " + input.length());
        }
        return node.command.run(context);
    }

    /** The completions of the line's last word; none where the words before it don't parse. */
    public List<String> complete(String input, S source) throws CommandSyntaxException {
        int start = input.lastIndexOf(' ') + 1;
        CommandContext<S> context = new CommandContext<>(source);
        List<String> completions = new ArrayList<>();
        CommandNode<S> node;
        try {
            node = parse(input.substring(0, start), 0, root, context);
        } catch (CommandSyntaxException e) {
            return completions;
        }
        String typed = input.substring(start).toLowerCase(Locale.ROOT);
        for (CommandNode<S> child : node.children) {
            if (child.type == null) {
                if (child.name.startsWith(typed)) completions.add(child.name);
            } else if (child.suggestions != null) {
                completions.addAll(child.suggestions.getSuggestions(context, new SuggestionsBuilder(input, start))
                        .join().getList());
            }
        }
        return completions;
    }

    /** A literal child matching the next word is taken first; else the argument child parses it. */
    private CommandNode<S> parse(String input, int start, CommandNode<S> node, CommandContext<S> context)
            throws CommandSyntaxException {
        if (start >= input.length()) return node;
        String word = new StringReader(input, start).readWord();
        for (CommandNode<S> child : node.children) {
            if (child.type == null && child.name.equals(word)) {
                return parse(input, start + word.length() + 1, child, context);
            }
        }
        // Only the first argument child is tried and its error propagates; Brigadier tries each
        // child and keeps the best parse.
        for (CommandNode<S> child : node.children) {
            if (child.type == null) continue;
            StringReader reader = new StringReader(input, start);
            context.putArgument(child.name, child.type.parse(reader));
            return parse(input, reader.getCursor() + 1, child, context);
        }
        throw new CommandSyntaxException("Unknown or incomplete command at position " + start);
    }
}
