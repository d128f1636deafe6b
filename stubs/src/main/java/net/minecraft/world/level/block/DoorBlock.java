// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DoorBlock extends Block {
    public static final EnumProperty<DoubleBlockHalf> f_52730_ = new EnumProperty<>("half");
    public static final BooleanProperty OPEN = new BooleanProperty("open");

    public DoorBlock(String id) {
        super(id);
        strength(3.0F);
        defaultState = defaultState.m_61124_(f_52730_, DoubleBlockHalf.LOWER).m_61124_(OPEN, false);
    }

    /** An open door lets everything through. */
    @Override public VoxelShape collisionShape(BlockState state) {
        // Minecraft's doors, open or closed, are a thin panel instead of this full cube or
        // nothing.
        return state.m_61143_(OPEN) ? VoxelShape.EMPTY : shape;
    }
}
