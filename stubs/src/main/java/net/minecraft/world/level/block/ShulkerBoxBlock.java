// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.block;

public class ShulkerBoxBlock extends Block { public ShulkerBoxBlock(String id) { super(id); } }
