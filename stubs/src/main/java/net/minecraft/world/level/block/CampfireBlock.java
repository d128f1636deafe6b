// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CampfireBlock extends Block {
    public static final BooleanProperty f_51227_ = new BooleanProperty("lit");

    public CampfireBlock(String id) {
        super(id);
        // Light stays 15 even when unlit; Minecraft's campfire gives none then.
        strength(2.0F).light(15).tag(BlockTags.f_13087_);
        defaultState = defaultState.m_61124_(f_51227_, true);
    }
}
