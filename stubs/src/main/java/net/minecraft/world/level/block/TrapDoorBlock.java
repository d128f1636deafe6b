// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.block;

public class TrapDoorBlock extends Block { public TrapDoorBlock(String id) { super(id); } }
