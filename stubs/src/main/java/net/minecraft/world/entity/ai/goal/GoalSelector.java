// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each tick: running goals that can no longer continue stop; goals that can be used start, in
 * priority order (lower first), unless a running goal of equal or higher priority holds one of their
 * flags (a lower-priority holder is stopped); then every running goal ticks.
 */
public class GoalSelector {
    private static final class Slot {
        final int priority; final Goal goal; boolean running;
        Slot(int p, Goal g) { priority = p; goal = g; }
    }

    private final List<Slot> slots = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        slots.add(new Slot(priority, goal));
        slots.sort(Comparator.comparingInt(s -> s.priority));
    }

    private static boolean shares(Slot a, Slot b) { return !Collections.disjoint(a.goal.getFlags(), b.goal.getFlags()); }

    public void tick() {
        for (Slot s : slots) if (s.running && !s.goal.m_8045_()) { s.running = false; s.goal.stop(); }
        for (Slot s : slots) {
            if (s.running || slots.stream().anyMatch(o -> o.running && o.priority <= s.priority && shares(o, s)) || !s.goal.m_8036_()) continue;
            for (Slot o : slots) if (o.running && shares(o, s)) { o.running = false; o.goal.stop(); }
            s.running = true;
            s.goal.m_8056_();
        }
        for (Slot s : slots) if (s.running) s.goal.m_8037_();
    }
}
