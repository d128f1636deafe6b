// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
    public BooleanProperty(String name) { super(name); }
}
