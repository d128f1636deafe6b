// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> args;

    public CommandContext(S source, Map<String, Object> args) { this.source = source; this.args = args; }

    public S getSource() { return source; }

    public <V> V getArgument(String name, Class<V> type) {
        if (!args.containsKey(name)) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        // A wrong type throws ClassCastException, where Brigadier throws IllegalArgumentException.
        return type.cast(args.get(name));
    }
}
