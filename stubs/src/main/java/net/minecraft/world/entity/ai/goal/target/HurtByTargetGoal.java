// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/** Targets the last mob or player that hurt this one. */
public class HurtByTargetGoal extends TargetGoal {
    private int timestamp = -1;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignored) { super(mob); }

    @Override public boolean m_8036_() {
        LivingEntity attacker = mob.getLastHurtByMob();
        return attacker != null && mob.m_21213_() != timestamp && mob.m_6779_(attacker);
    }

    @Override public void m_8056_() {
        mob.m_6710_(mob.getLastHurtByMob());
        timestamp = mob.m_21213_();
    }
}
