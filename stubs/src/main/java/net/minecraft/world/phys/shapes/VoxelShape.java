// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

/** A block's collision shape: no box, or one box in block coordinates (0..1). */
public record VoxelShape(AABB box) {
    public static final VoxelShape EMPTY = new VoxelShape(null);
    public static final VoxelShape FULL = new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));

    public boolean m_83281_() { return box == null; }
}
