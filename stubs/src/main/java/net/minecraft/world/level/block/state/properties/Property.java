// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.block.state.properties;

public class Property<T> {
    public final String name;

    public Property(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
