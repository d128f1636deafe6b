// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;

/** A mob: goals and targets, navigation, controls; its AI runs on the server each tick. */
public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    private LivingEntity target;
    private boolean aggressive;
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private final MoveControl moveControl = new MoveControl(this);
    private double walked;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.f_46443_) m_8099_();
    }

    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity t) { target = t; }
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    public MoveControl m_21566_() { return moveControl; }
    public boolean m_5912_() { return aggressive; }
    public void setAggressive(boolean a) { aggressive = a; }

    public SpawnGroupData m_6518_(Level level, DifficultyInstance difficulty, MobSpawnType type, SpawnGroupData data, CompoundTag tag) {
        return data;
    }

    protected void m_8099_() {}
    protected void m_8024_() {}
    protected SoundEvent m_7515_() { return null; }
    protected boolean m_8028_() { return false; }

    public boolean m_7327_(Entity target) {
        // The swing happens here, while in Minecraft the attack goal swings before it calls
        // doHurtTarget.
        m_6674_(net.minecraft.world.InteractionHand.MAIN_HAND);
        // Deals only the attack damage attribute, while Minecraft adds enchantment bonus, fire
        // aspect and knockback.
        return target instanceof LivingEntity l
                && l.m_6469_(m_9236_().m_269111_().m_269333_(this), (float) getAttributeValue(Attributes.f_22281_));
    }

    @Override protected void aiStep() {
        if (m_9236_().f_46443_) return;
        if (m_9236_().m_46791_() == Difficulty.PEACEFUL && m_8028_()) {
            m_146870_();
            return;
        }
        // Both selectors re-evaluate every tick, while Minecraft does a full re-evaluation only on
        // every other tick.
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
        m_8024_();
        moveControl.tick();
        lookControl.tick();
    }

    /** One straight step toward the point at speed x movement speed, climbing one block when it can. */
    public void stepToward(double tx, double tz, double speed) {
        double dx = tx - m_20185_(), dz = tz - m_20189_(), dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 1.0E-3) return;
        double step = Math.min(dist, getAttributeValue(Attributes.f_22279_) * speed);
        double nx = m_20185_() + dx / dist * step, nz = m_20189_() + dz / dist * step;
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        m_146922_(yaw);
        f_20883_ = yaw;
        for (int up = 0; up <= (f_19794_ ? 0 : (int) maxUpStep); up++) {
            if (f_19794_ || m_9236_().m_45772_(m_6972_(Pose.STANDING).makeBoundingBox(nx, m_20186_() + up, nz))) {
                m_6034_(nx, m_20186_() + up, nz);
                if ((walked += step) >= 2) {
                    walked -= 2;
                    BlockPos below = m_20183_().m_7495_();
                    m_7355_(below, m_9236_().m_8055_(below));
                }
                return;
            }
        }
    }
}
