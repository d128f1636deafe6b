// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }
}
