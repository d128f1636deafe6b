// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

/**
 * Has no fixed flag, unlike Minecraft's.
 */
public record EntityDimensions(float width, float height) {
    public static EntityDimensions m_20395_(float width, float height) { return new EntityDimensions(width, height); }

    public AABB makeBoundingBox(double x, double y, double z) {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }
}
