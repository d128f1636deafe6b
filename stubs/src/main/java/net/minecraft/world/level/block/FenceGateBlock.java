// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.block;

public class FenceGateBlock extends Block { public FenceGateBlock(String id) { super(id); } }
