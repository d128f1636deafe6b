// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.block;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A block kind: its hardness, light, shape, fluid and tags, set when it is made. */
public class Block {
    public final String id;
    /**
     * Defaults to 1.5 here; a block in Minecraft gets 0 unless its properties set a strength.
     */
    public float hardness = 1.5F;
    public int light;
    public VoxelShape shape = VoxelShape.FULL;
    public boolean fluid;
    public final Set<TagKey<Block>> tags = new HashSet<>();
    protected BlockState defaultState = new BlockState(this, Map.of());

    public Block(String id) { this.id = id; }

    public Block strength(float h) { hardness = h; return this; }
    public Block light(int l) { light = l; return this; }
    public Block shape(VoxelShape s) { shape = s; return this; }
    public Block fluid() { fluid = true; shape = VoxelShape.EMPTY; return this; }
    public Block tag(TagKey<Block> t) { tags.add(t); return this; }

    public BlockState defaultBlockState() { return defaultState; }

    public VoxelShape collisionShape(BlockState state) { return shape; }

    @Override public String toString() { return id; }
}
