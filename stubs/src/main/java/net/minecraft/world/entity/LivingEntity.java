// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.entity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Health, attributes, effects, damage and death. */
public class LivingEntity extends Entity {
    public float f_20883_;
    public float yHeadRot;
    private final Map<Attribute, AttributeInstance> attributes;
    private float health;
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    public DamageSource lastDamageSource;
    public boolean swinging;
    private int deathTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.get(type).createInstances();
        health = (float) getAttributeValue(Attributes.f_22276_);
    }

    public AttributeInstance m_21051_(Attribute a) { return attributes.get(a); }

    public double getAttributeValue(Attribute a) {
        AttributeInstance i = attributes.get(a);
        return i == null ? 0 : i.getValue();
    }

    public float getHealth() { return health; }
    public void setHealth(float h) { health = h; }
    @Override public boolean m_6084_() { return !isRemoved() && health > 0; }
    @Override public void m_5616_(float v) { yHeadRot = v; }

    public boolean m_7292_(MobEffectInstance e) {
        // Replaces any instance of the same effect, while Minecraft first checks whether the
        // effect may apply and merges it with the existing instance.
        effects.put(e.effect, e);
        return true;
    }

    /** Sight from eye to eye, stepping through the blocks' collision shapes. */
    public boolean m_142582_(Entity e) {
        if (e.m_9236_() != m_9236_()) return false;
        Vec3 from = m_146892_(), to = e.m_146892_();
        double len = from.m_82557_(to);
        if (len > 128 * 128) return false;
        // Samples points every 0.2 blocks along the line, while Minecraft ray-casts against the
        // collision shapes.
        int steps = (int) Math.ceil(Math.sqrt(len) / 0.2);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.m_82549_(to.m_82546_(from).m_82490_((double) i / steps));
            BlockPos bp = BlockPos.m_274446_(p);
            VoxelShape s = m_9236_().m_8055_(bp).m_60812_(m_9236_(), bp);
            if (!s.m_83281_() && s.box().move(bp.m_123341_(), bp.m_123342_(), bp.m_123343_()).contains(p.f_82479_, p.f_82480_, p.f_82481_)) return false;
        }
        return true;
    }

    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int m_21213_() { return lastHurtByMobTimestamp; }
    public void m_6674_(net.minecraft.world.InteractionHand hand) { swinging = true; }
    public boolean m_142066_() { return !isInvulnerable() && m_6084_(); }

    public boolean m_6779_(LivingEntity target) {
        if (target instanceof Player && m_9236_().m_46791_() == Difficulty.PEACEFUL) return false;
        return target.m_142066_();
    }

    protected boolean isInvulnerableTo(DamageSource source) {
        return isInvulnerable() && !source.m_269533_(DamageTypeTags.f_268738_);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || health <= 0 || isInvulnerableTo(source)) return false;
        lastDamageSource = source;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
        }
        // Takes off the full amount, while Minecraft first applies armor, resistance, absorption
        // and the hurt cooldown.
        health = Math.max(0, health - amount);
        if (health <= 0) {
            m_6667_(source);
        } else {
            playIfAny(m_7975_(source));
        }
        return true;
    }

    public void m_6667_(DamageSource source) {
        // Only plays the death sound, while Minecraft's die also drops loot and credits the
        // killer.
        playIfAny(m_5592_());
    }

    private void playIfAny(SoundEvent sound) {
        if (sound != null) m_5496_(sound, 1.0F, 1.0F);
    }

    protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected SoundEvent m_5592_() { return null; }

    /** After death a mob is removed once its 20-tick death animation is over; a player stays. */
    @Override public void tick() {
        super.tick();
        if (health <= 0) {
            if (!(this instanceof Player) && ++deathTime >= 20) m_142687_(RemovalReason.KILLED);
            return;
        }
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); ) {
            if (--it.next().duration <= 0) it.remove();
        }
        aiStep();
    }

    protected void aiStep() {}

    @Override public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.values.put("Health", health);
        return super.saveWithoutId(tag);
    }

    @Override public void load(CompoundTag tag) {
        health = (Float) tag.values.get("Health");
        super.load(tag);
    }
}
