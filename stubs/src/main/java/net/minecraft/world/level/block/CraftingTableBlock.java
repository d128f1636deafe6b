// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.block;

public class CraftingTableBlock extends Block { public CraftingTableBlock(String id) { super(id); } }
