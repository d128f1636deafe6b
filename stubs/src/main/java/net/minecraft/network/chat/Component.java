// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }

    String getString();
}
