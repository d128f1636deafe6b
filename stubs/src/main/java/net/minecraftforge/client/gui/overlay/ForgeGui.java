// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {}
