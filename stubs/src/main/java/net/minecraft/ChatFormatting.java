// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft;

public enum ChatFormatting { RED, DARK_RED, ITALIC }
