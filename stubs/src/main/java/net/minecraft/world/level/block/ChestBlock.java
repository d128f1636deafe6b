// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.block;

public class ChestBlock extends Block { public ChestBlock(String id) { super(id); } }
