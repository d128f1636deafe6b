// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.block;

public class LecternBlock extends Block { public LecternBlock(String id) { super(id); } }
