// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Turns the mob's head toward the point it was told to look at. */
public class LookControl {
    private final Mob mob;
    private double x, y, z;
    private boolean wanted;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_24946_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; wanted = true; }

    public void m_24960_(Entity e, float maxYRot, float maxXRot) { m_24946_(e.m_20185_(), e.m_20188_(), e.m_20189_()); }

    public void tick() {
        if (wanted) mob.m_5616_((float) Math.toDegrees(Math.atan2(z - mob.m_20189_(), x - mob.m_20185_())) - 90.0F);
        wanted = false;
    }
}
