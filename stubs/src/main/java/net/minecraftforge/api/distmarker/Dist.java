// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
