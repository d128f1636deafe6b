// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.block;

public class BedBlock extends Block { public BedBlock(String id) { super(id); } }
