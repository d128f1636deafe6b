// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.effect;

public class MobEffectInstance {
    public final MobEffect effect;
    public int duration;
    public final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true, true); }

    /**
     * Drops ambient, visible and showIcon, which Minecraft's class keeps.
     */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier;
    }

    @Override public String toString() { return effect.name() + " x" + (amplifier + 1) + ", " + duration + " ticks"; }
}
