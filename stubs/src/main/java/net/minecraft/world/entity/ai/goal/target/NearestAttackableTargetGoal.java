// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Targets the nearest entity of the class within follow range that the mob can attack. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> type;
    private final int interval;
    private final Predicate<LivingEntity> filter;
    private LivingEntity found;

    /**
     * mustSee and mustReach are ignored here; in Minecraft they demand line of sight and a
     * reachable path.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> type, int interval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> filter) {
        super(mob);
        this.type = type;
        this.interval = interval;
        this.filter = filter;
    }

    @Override public boolean m_8036_() {
        if (interval > 0 && mob.m_217043_().m_188503_(interval) != 0) return false;
        found = mob.m_9236_().m_6443_(type, mob.m_20191_().m_82400_(range()),
                        t -> t != mob && mob.m_20280_(t) <= range() * range() && mob.m_6779_(t) && (filter == null || filter.test(t)))
                .stream().min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return found != null;
    }

    @Override public void m_8056_() { mob.m_6710_(found); }
}
