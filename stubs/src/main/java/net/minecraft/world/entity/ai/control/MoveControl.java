// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

/** One step toward the wanted position on the next tick. */
public class MoveControl {
    private final Mob mob;
    private double x, z, speed;
    private boolean wanted;

    public MoveControl(Mob mob) { this.mob = mob; }

    public void m_6849_(double x, double y, double z, double speed) {
        this.x = x; this.z = z; this.speed = speed; wanted = true;
    }

    public void tick() {
        if (wanted) mob.stepToward(x, z, speed);
        wanted = false;
    }
}
