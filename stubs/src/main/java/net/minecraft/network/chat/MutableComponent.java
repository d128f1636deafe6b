// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    public final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String text) { this.text = text; }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        // Keeps every format in a list, where the game merges them into one style.
        style.addAll(Arrays.asList(formats));
        return this;
    }

    public String getString() { return text; }

    @Override public String toString() { return style.isEmpty() ? text : text + " " + style; }
}
