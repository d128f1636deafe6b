// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraftforge.registries;

import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    Map<ResourceLocation, T> entries();
}
