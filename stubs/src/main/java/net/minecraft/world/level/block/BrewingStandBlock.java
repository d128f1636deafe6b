// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.block;

public class BrewingStandBlock extends Block { public BrewingStandBlock(String id) { super(id); } }
