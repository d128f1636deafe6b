// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraftforge.common;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Tags {
    public static class Blocks {
        public static final TagKey<Block> GLASS = TagKey.of("forge", "glass");
        public static final TagKey<Block> GLASS_PANES = TagKey.of("forge", "glass_panes");
    }
}
