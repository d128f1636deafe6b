// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

/** Keeps a mob afloat in a fluid. */
public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.JUMP));
    }

    @Override public boolean m_8036_() { return !mob.m_9236_().m_8055_(mob.m_20183_()).m_60819_().m_76178_(); }

    @Override public void m_8037_() { mob.m_6034_(mob.m_20185_(), mob.m_20186_() + 0.04, mob.m_20189_()); }
}
