// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Position, rotation, size, synced data and flags of anything in a level. */
public class Entity {
    public int f_19797_;
    public RandomSource f_19796_ = new RandomSource();
    protected final SynchedEntityData f_19804_;
    public boolean f_19794_;
    public double f_19854_, f_19856_;
    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private EntityDimensions dimensions;
    private AABB bb;
    private boolean invisible, invulnerable, noGravity;
    protected float maxUpStep = 0.6F;
    private RemovalReason removalReason;
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
        this.dimensions = type.dimensions;
        m_6034_(0, 0, 0);
    }

    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID id) { uuid = id; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274446_(m_20182_()); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public int m_146904_() { return (int) Math.floor(y); }
    protected float eyeHeight() { return dimensions.height() * 0.85F; }
    public double m_20188_() { return y + eyeHeight(); }
    public double m_20227_(double scale) { return y + dimensions.height() * scale; }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public float getYRot() { return yRot; }

    /** The unit look vector: yaw 0 looks to +z, yaw 90 to -x, pitch 90 straight down. */
    public Vec3 m_20252_(float partialTick) {
        // partialTick is ignored here, while Minecraft blends the previous and current rotation by
        // it.
        double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public Vec3 m_20154_() { return m_20252_(1.0F); }
    public AABB m_20191_() { return bb; }
    public float m_20206_() { return dimensions.height(); }
    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }
    public double m_20280_(Entity e) { return m_20182_().m_82557_(e.m_20182_()); }
    public RandomSource m_217043_() { return f_19796_; }
    public boolean isRemoved() { return removalReason != null; }
    public RemovalReason getRemovalReason() { return removalReason; }
    public boolean m_6084_() { return !isRemoved(); }
    public boolean m_20145_() { return invisible; }
    public void m_6842_(boolean v) { invisible = v; }
    public boolean isInvulnerable() { return invulnerable; }
    public void m_20331_(boolean v) { invulnerable = v; }
    public boolean isNoGravity() { return noGravity; }
    public void m_20242_(boolean v) { noGravity = v; }
    public void m_274367_(float v) { maxUpStep = v; }
    public void m_146922_(float v) { yRot = v; }
    public void m_5616_(float v) {}

    public void m_6034_(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        this.bb = dimensions.makeBoundingBox(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19856_ = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_20219_(Vec3 v) { m_7678_(v.f_82479_, v.f_82480_, v.f_82481_, yRot, xRot); }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Always HOSTILE and never muted, while Minecraft uses the entity's own sound source and
        // plays nothing when the entity is silent.
        level.m_6263_(null, x, y, z, sound, SoundSource.HOSTILE, volume, pitch);
    }

    public void m_6210_() {
        dimensions = m_6972_(Pose.STANDING);
        m_6034_(x, y, z);
    }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public CompoundTag getPersistentData() { return persistentData; }

    protected void m_8097_() {}
    public EntityDimensions m_6972_(Pose pose) { return type.dimensions; }
    public void m_7350_(EntityDataAccessor<?> key) {}
    public AABB m_6921_() { return bb; }
    protected void m_7355_(BlockPos pos, BlockState state) {}
    public void m_7380_(CompoundTag tag) {}
    public void m_7378_(CompoundTag tag) {}
    public void m_142687_(RemovalReason reason) { removalReason = reason; }

    /**
     * Only records the old x and z and counts ticks, while Minecraft's tick runs baseTick for
     * fire, fluids, portals and more.
     */
    public void tick() {
        f_19854_ = x;
        f_19856_ = z;
        f_19797_++;
    }

    /** The entity as saved with its level. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.m_128362_("UUID", uuid);
        // Stores a raw double array, while Minecraft writes Pos as a list tag of three doubles and
        // saves many more fields.
        tag.values.put("Pos", new double[]{x, y, z});
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128379_("NoGravity", noGravity);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        uuid = tag.m_128342_("UUID");
        double[] pos = (double[]) tag.values.get("Pos");
        // Keeps the current rotation, while Minecraft reads it back from the saved Rotation list.
        m_7678_(pos[0], pos[1], pos[2], yRot, xRot);
        invulnerable = tag.m_128471_("Invulnerable");
        noGravity = tag.m_128471_("NoGravity");
        m_7378_(tag);
    }

    /**
     * Only two of Minecraft's five removal reasons.
     */
    public enum RemovalReason { KILLED, DISCARDED }
}
