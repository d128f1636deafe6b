// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraftforge.eventbus.api;

public class Event {}
