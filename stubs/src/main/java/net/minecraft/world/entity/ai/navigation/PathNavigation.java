// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Straight-line steps toward the entity it was sent to, each tick, until stopped. */
public class PathNavigation {
    private final Mob mob;
    private Entity goal;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_5624_(Entity e, double speed) {
        if (e.m_9236_() != mob.m_9236_()) return false;
        goal = e;
        this.speed = speed;
        return true;
    }

    public void m_26573_() { goal = null; }

    public void tick() {
        if (goal != null) mob.stepToward(goal.m_20185_(), goal.m_20189_(), speed);
    }
}
