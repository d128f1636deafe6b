// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.block;

public class BarrelBlock extends Block { public BarrelBlock(String id) { super(id); } }
