// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A block with its property values. */
public record BlockState(Block block, Map<Property<?>, Object> values) {
    public Block m_60734_() { return block; }
    public boolean m_60713_(Block b) { return block == b; }
    public boolean m_204336_(TagKey<Block> tag) { return block.tags.contains(tag); }
    public boolean m_60795_() { return block == Blocks.AIR; }
    public FluidState m_60819_() { return block.fluid ? FluidState.WATER : FluidState.EMPTY; }
    public VoxelShape m_60812_(Level level, BlockPos pos) { return block.collisionShape(this); }
    public float m_60800_(Level level, BlockPos pos) { return block.hardness; }

    /** Sturdy when the shape covers the whole face. */
    public boolean m_60783_(Level level, BlockPos pos, Direction face) {
        AABB b = m_60812_(level, pos).box();
        // Side faces pass whenever x and z span the block, even for half-height boxes; Minecraft
        // needs the face fully covered.
        return b != null && b.minX <= 0 && b.minZ <= 0 && b.maxX >= 1 && b.maxZ >= 1
                && (face == Direction.UP ? b.maxY >= 1 : face != Direction.DOWN || b.minY <= 0);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> p) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + block);
        return (T) values.get(p);
    }

    /**
     * Any property is added here; Minecraft throws for one the block does not define.
     */
    public <T, V extends T> BlockState m_61124_(Property<T> p, V v) {
        Map<Property<?>, Object> copy = new HashMap<>(values);
        copy.put(p, v);
        return new BlockState(block, Map.copyOf(copy));
    }

    @Override public String toString() { return values.isEmpty() ? block.toString() : block + "" + values; }
}
