// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
