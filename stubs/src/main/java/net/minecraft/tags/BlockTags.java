// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13087_ = TagKey.of("minecraft", "campfires");
    public static final TagKey<Block> f_13070_ = TagKey.of("minecraft", "wither_immune");
}
