// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.item;

public class Item {
    public Item(Properties properties) {}

    public static class Properties {}
}
