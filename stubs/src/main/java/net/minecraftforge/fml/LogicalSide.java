// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraftforge.fml;

public enum LogicalSide { CLIENT, SERVER }
