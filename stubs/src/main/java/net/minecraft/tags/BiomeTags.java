// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.tags;

import net.minecraft.world.level.biome.Biome;

public class BiomeTags {
    public static final TagKey<Biome> f_207611_ = TagKey.of("minecraft", "is_forest");
    public static final TagKey<Biome> f_207609_ = TagKey.of("minecraft", "is_taiga");
}
