// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.entity.player;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    public final String name;
    /**
     * Plain flags here; in Minecraft both follow the player's game mode.
     */
    public boolean creative, spectator;

    /**
     * Built from a name here; Minecraft's player takes a position, rotation and game profile.
     */
    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public boolean m_7500_() { return creative; }
    public boolean m_5833_() { return spectator; }
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {}

    @Override protected float eyeHeight() { return 1.62F; }
    @Override public boolean m_142066_() { return !creative && !spectator && super.m_142066_(); }
    @Override protected boolean isInvulnerableTo(DamageSource s) { return creative && !s.m_269533_(net.minecraft.tags.DamageTypeTags.f_268738_) || super.isInvulnerableTo(s); }

    /** Each tick is wrapped in PlayerTickEvent START and END. */
    @Override public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override public String toString() { return name; }
}
