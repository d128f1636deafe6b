// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.item;

public class CreativeModeTab {
    public interface Output {
        void m_246326_(Item item);
    }
}
