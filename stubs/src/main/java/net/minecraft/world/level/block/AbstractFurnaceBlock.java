// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.block;

public class AbstractFurnaceBlock extends Block { public AbstractFurnaceBlock(String id) { super(id); } }
