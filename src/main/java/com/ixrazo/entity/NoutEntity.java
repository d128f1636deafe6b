/*
 * Runs the server-side behaviour of a stalking monster: it watches a target player, may besiege
 * the room the player is in, chases, and ends each encounter with a close-range jumpscare or by
 * vanishing. m_8024_ checks state in a fixed order: an active jumpscare first, then a siege, then
 * the lifetime and target timeouts, then the jumpscare distance, and finally observe or tickChase,
 * chosen by the synced chasing flag. The three synced flags for chasing, face mode and revenge are
 * shared with the inner goals, which read isChasing and isJumpscaring to decide whether to stand
 * and stare, follow the target or break blocks. A siege is entered only through startSiege and is
 * tracked in siegePhase and its timers, while chase audio is tied to chaseVictimId and is stopped
 * on a jumpscare or on removal. When it dies with revenge enabled, it picks a killer and passes
 * that player's id to NoutRevenge.schedule.
 */
package com.ixrazo.entity;

import com.ixrazo.NoutConfig;
import com.ixrazo.event.NoutMessages;
import com.ixrazo.event.NoutRevenge;
import com.ixrazo.event.RoomScanner;
import com.ixrazo.network.JumpscarePacket;
import com.ixrazo.network.NoutNetwork;
import com.ixrazo.registry.ModSounds;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BrewingStandBlock;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.CraftingTableBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.PacketDistributor;

public class NoutEntity extends Monster {

    /**
     * Blocks that snuffLights may break. Membership is by exact block, so only these six are
     * affected, and each one found has a one-in-three chance per pass.
     */
    private static final Set<Block> LIGHT_SOURCES = Set.of(
            Blocks.f_50081_, Blocks.f_50082_, Blocks.f_50139_,
            Blocks.f_50140_, Blocks.f_50681_, Blocks.f_50682_);

    /**
     * Synced flags, all registered as false in m_8097_. DATA_CHASING separates the observe path
     * from the chase path in m_8024_ and in the goals, and DATA_FACE is raised only during the
     * P_WIN_FACE and P_WIN_SLIDE phases.
     */
    private static final EntityDataAccessor<Boolean> DATA_CHASING = SynchedEntityData.m_135353_(NoutEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_FACE = SynchedEntityData.m_135353_(NoutEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Any change to this flag triggers m_6210_ through m_7350_, so the fixed 0.8 by 4.0 size from
     * m_6972_ takes effect as soon as revenge is set, including after loading.
     */
    private static final EntityDataAccessor<Boolean> DATA_REVENGE = SynchedEntityData.m_135353_(NoutEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Siege phases; siegePhase 0 means no siege. The numeric order matters because endSiege treats
     * 3 to 6 as the window phases. A full run goes 1, 2, 3, 4, 5, 6, 7, 8, 9, and a room without
     * windows jumps from 2 straight to 8.
     */
    private static final int P_DOOR_WAIT = 1;
    private static final int P_DOOR_AFTER = 2;
    private static final int P_WIN_ARRIVE = 3;
    private static final int P_WIN_KNOCKED = 4;
    private static final int P_WIN_FACE = 5;
    private static final int P_WIN_SLIDE = 6;
    private static final int P_HIDDEN = 7;
    private static final int P_DOOR_WAIT2 = 8;
    private static final int P_VIGIL = 9;
    /**
     * Height above the entity's position used as the face point, both for canSeeFace's sight line
     * and for the smoke when the slide ends.
     */
    private static final double FACE_HEIGHT = 1.5;

    private int siegePhase;
    private int siegeTimer;
    private int faceWatchTicks;
    private int slideTicks;
    private int aggroTimer;
    /**
     * -1 means no siege countdown is armed; observe arms it after a successful room scan and
     * resets it to -1 when a scan fails.
     */
    private int siegeDelay = -1;
    /**
     * Set by startSiege and startRevenge and cleared nowhere in this class, so each entity gets at
     * most one siege while loaded. It is not written by m_7380_, so a reloaded entity starts with
     * it false.
     */
    private boolean siegeUsed;
    private UUID siegeTargetId;
    private RoomScanner.Result room;
    private RoomScanner.WindowSpot window;
    /**
     * Unit step along one horizontal axis, set when the entity arrives at a window and applied at
     * 0.05 per call during P_WIN_SLIDE.
     */
    private Vec3 slideDir = Vec3.f_82478_;

    /**
     * Damage type looked up by jumpscareDamage; if the registry lacks this key, a built-in source
     * is used instead.
     */
    private static final ResourceKey<DamageType> JUMPSCARE_DAMAGE =
            ResourceKey.m_135785_(Registries.f_268580_,
                    new ResourceLocation("nout", "jumpscare"));

    private int observeTicks;
    private int watchedTicks;
    private int noTargetTicks;
    private int lostSightTicks;
    /**
     * Starts at 300, so the first NoutMessages.trySend happens on the 300th observe call, and
     * later gaps are 300 plus a random extra.
     */
    private int messageCooldown = 300;
    private int musicTimer;
    private int screamTimer;
    /**
     * -1 means no jumpscare is running. Once started it only counts down to the vanish in
     * tickJumpscare, so it is never reset to -1.
     */
    private int jumpscareTicks = -1;
    private boolean announced;
    /**
     * The ambush chance is rolled once, when observeTicks first reaches AMBUSH_TICKS; this flag is
     * not saved, so a reloaded entity can roll again.
     */
    private boolean ambushRolled;
    private UUID chaseVictimId;

    public NoutEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 30;
        this.m_274367_(1.0F);
    }

    /**
     * Adds six attribute values to Monster's base set. The 0.30 value is for the attribute that
     * startChase and m_7378_ later raise to 0.36, or to 0.504 in revenge mode, which is 1.4 times
     * 0.36.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 80.0D)
                .m_22268_(Attributes.f_22279_, 0.30D)
                .m_22268_(Attributes.f_22281_, 9.0D)
                .m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(Attributes.f_22278_, 0.7D)
                .m_22268_(Attributes.f_22284_, 4.0D);
    }

    /**
     * ChaseGoal and ObserveGoal exclude each other through isChasing. BreakBlocksGoal claims no
     * flags, so it can run alongside the chase, and FloatGoal has the lowest priority number.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new BreakBlocksGoal(this));
        this.f_21345_.m_25352_(2, new ChaseGoal(this, 1.3D));
        this.f_21345_.m_25352_(3, new ObserveGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Takes any Player as a target, with 10 passed as the interval between searches;
        // HurtByTargetGoal comes first, so whoever hurt the entity takes precedence.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, false, false, null));
    }

    /**
     * super must run first so the base entity data is defined before these three flags are added
     * with their defaults.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_CHASING, false);
        this.f_19804_.m_135372_(DATA_FACE, false);
        this.f_19804_.m_135372_(DATA_REVENGE, false);
    }

    public boolean isChasing() {
        return this.f_19804_.m_135370_(DATA_CHASING);
    }

    private void setChasing(boolean chasing) {
        this.f_19804_.m_135381_(DATA_CHASING, chasing);
    }

    /**
     * In revenge mode the size is a fixed 0.8 wide by 4.0 tall whatever the pose; otherwise the
     * type's normal size is used.
     */
    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return isRevenge() ? EntityDimensions.m_20395_(0.8F, 4.0F) : super.m_6972_(pose);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        // Recomputes the size before super handles the change, so the m_6972_ switch applies on
        // both sides once the flag arrives.
        if (DATA_REVENGE.equals(key)) this.m_6210_();
        super.m_7350_(key);
    }

    public boolean isRevenge() {
        return this.f_19804_.m_135370_(DATA_REVENGE);
    }

    private void setRevenge(boolean revenge) {
        this.f_19804_.m_135381_(DATA_REVENGE, revenge);
    }

    /**
     * Revenge tracks play in revenge mode, or in every mode when REVENGE_SOUNDS_ONLY is false; the
     * choice is made again on each use, so it follows config changes.
     */
    private boolean useNewAudio() {
        return isRevenge() || !NoutConfig.REVENGE_SOUNDS_ONLY.get();
    }

    public boolean isFaceMode() {
        return this.f_19804_.m_135370_(DATA_FACE);
    }

    private void setFaceMode(boolean face) {
        this.f_19804_.m_135381_(DATA_FACE, face);
    }

    /**
     * Package-private so ChaseGoal and BreakBlocksGoal can stand down while the jumpscare
     * countdown runs.
     */
    boolean isJumpscaring() {
        return jumpscareTicks >= 0;
    }

    /**
     * Returns the entity's box grown by 1.2 on each horizontal side and 0.3 vertically.
     */
    @Override
    public AABB m_6921_() {
        return this.m_20191_().m_82377_(1.2D, 0.3D, 1.2D);
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Only the server runs this logic; on the client, super still runs and the method then
        // returns.
        if (!(this.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        // A running jumpscare takes over completely: none of the timeouts below apply, so it runs
        // to its end and the vanish in tickJumpscare.
        if (isJumpscaring()) {
            tickJumpscare(level);
            return;
        }
        // A siege skips the lifetime, target-timeout and jumpscare-distance checks; tickSiege
        // alone decides how it ends, and the ambience keeps running.
        if (siegePhase != 0) {
            tickSiege(level);
            ambience(level);
            return;
        }

        // The lifetime despawn is held back while the player lookup with radius 12 returns anyone,
        // so an old entity lingers as long as someone stays close.
        boolean playerClose = this.m_9236_().m_45930_(this, 12.0D) != null;
        if (this.f_19797_ > NoutConfig.LIFETIME_TICKS.get() && !playerClose) {
            vanish(level, false);
            return;
        }

        if (!isChasing() && this.m_9236_().m_46461_() && this.m_9236_().m_45527_(this.m_20183_())) {
            vanish(level, false);
            return;
        }

        // Without a target, the entity vanishes after 100 calls while chasing and after 600
        // otherwise. A chasing entity also sends the farewell title and the whisper sound; any
        // target resets the count.
        LivingEntity target = this.m_5448_();
        if (target == null) {
            noTargetTicks++;
            if (noTargetTicks > (isChasing() ? 100 : 600)) {
                if (isChasing()) farewell(level);
                vanish(level, isChasing());
                return;
            }
        } else {
            noTargetTicks = 0;
        }

        // Checked before observe and tickChase, so a player target that comes closer than
        // JUMPSCARE_DISTANCE ends either mode at once; a target that is not a player never
        // triggers it.
        if (target instanceof ServerPlayer player && this.m_20270_(player) < NoutConfig.JUMPSCARE_DISTANCE.get()) {
            startJumpscare(player);
            return;
        }

        // observe and tickChase return false only after calling vanish, and the early return then
        // skips ambience on the removed entity. A target that is not a player skips observe but
        // still gets ambience.
        if (!isChasing()) {
            if (target instanceof ServerPlayer player && !observe(level, player)) {
                return;
            }
        } else if (!tickChase(level, target)) {
            return;
        }

        ambience(level);
    }

    private void ambience(ServerLevel level) {
        // Every 40th value of f_19797_, each player within the radius who passes both filters gets
        // an effect lasting 220. The radius is 40 in revenge mode, 32 while chasing and 24
        // otherwise. 220 is longer than the 40 gap, so the effect stays on without a break while
        // the player is in range.
        if (this.f_19797_ % 40 == 0) {
            double r = isRevenge() ? 40.0D : (isChasing() ? 32.0D : 24.0D);
            for (ServerPlayer p : level.m_6443_(ServerPlayer.class, this.m_20191_().m_82400_(r),
                    pl -> !pl.m_7500_() && !pl.m_5833_())) {
                p.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 220, 0, true, false, false));
            }
        }
        if (this.f_19797_ % 20 == 0 && canGrief()) {
            snuffLights(level);
        }
    }

    /**
     * Handles the observation stage for one call, trying a siege, then the one-off ambush roll,
     * then the observe timeout, then the watch reaction; it returns false only when the entity has
     * vanished.
     */
    private boolean observe(ServerLevel level, ServerPlayer player) {
        observeTicks++;
        if (!announced) {
            announced = true;
            player.m_6330_(ModSounds.ROAR.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        }

        if (!siegeUsed) {
            // Every 20th observe call rescans. The first scan that finds a room arms siegeDelay at
            // 100 plus a random extra, later hits leave the countdown alone, and a miss disarms
            // it.
            if (observeTicks % 20 == 0) {
                RoomScanner.Result found = RoomScanner.scan(level, player);
                if (found != null) {
                    if (siegeDelay < 0) siegeDelay = 100 + this.f_19796_.m_188503_(300);
                } else {
                    siegeDelay = -1;
                }
            }
            // The countdown drops by one per call. When it reaches exactly 0 the room is scanned
            // once more, and the siege starts only if a room is still found; otherwise siegeDelay
            // returns to -1 and waits for the next hit.
            if (siegeDelay > 0 && --siegeDelay == 0) {
                RoomScanner.Result found = RoomScanner.scan(level, player);
                if (found != null) {
                    startSiege(player, found);
                    return true;
                }
                siegeDelay = -1;
            }
        }

        if (!ambushRolled && observeTicks >= NoutConfig.AMBUSH_TICKS.get()) {
            ambushRolled = true;
            if (this.f_19796_.m_188500_() < NoutConfig.AMBUSH_CHANCE.get()) {
                startChase(player);
                return true;
            }
        }

        // Reaching OBSERVE_TICKS ends the observation with a silent vanish, unless an ambush or a
        // siege has already begun.
        if (observeTicks > NoutConfig.OBSERVE_TICKS.get()) {
            vanish(level, false);
            return false;
        }

        // watchedTicks rises by one per call while the player looks at the entity, with a sound on
        // the 1st and 50th call. It falls by 3 per call otherwise, so 30 calls of watching are
        // undone by 10 calls of looking away.
        if (isBeingWatchedBy(player)) {
            watchedTicks++;
            if (watchedTicks == 1 || watchedTicks == 50) {
                player.m_6330_(SoundEvents.f_215762_, SoundSource.HOSTILE, 1.5F, 0.8F);
            }
            // Once WATCH_TICKS is reached, a random double below CHASE_CHANCE starts the chase;
            // any other draw makes the entity vanish with the whisper.
            if (watchedTicks >= NoutConfig.WATCH_TICKS.get()) {
                if (this.f_19796_.m_188500_() < NoutConfig.CHASE_CHANCE.get()) {
                    startChase(player);
                } else {
                    vanish(level, true);
                    return false;
                }
            }
        } else if (watchedTicks > 0) {
            watchedTicks = Math.max(0, watchedTicks - 3);
        }

        if (--messageCooldown <= 0) {
            messageCooldown = 300 + this.f_19796_.m_188503_(500);
            NoutMessages.trySend(player);
        }
        return true;
    }

    private boolean tickChase(ServerLevel level, LivingEntity target) {
        // Records the first player target as the victim, unless startChase already set one; music,
        // screams and the farewell all go to this player, even if the target later changes.
        if (chaseVictimId == null && target instanceof ServerPlayer sp) {
            chaseVictimId = sp.m_20148_();
        }

        if (target != null) {
            boolean sees = this.m_142582_(target);
            // Losing sight counts only when the target is both out of view and beyond the 400
            // distance threshold. The chase gives up after 200 such calls in a row, or 400 in
            // revenge mode, and any sighting resets the count.
            if (!sees && this.m_20280_(target) > 400.0D) lostSightTicks++;
            else lostSightTicks = 0;
            if (lostSightTicks > (isRevenge() ? 400 : 200)) {
                farewell(level);
                vanish(level, true);
                return false;
            }
        }

        if (chaseVictimId != null && level.m_46003_(chaseVictimId) instanceof ServerPlayer victim) {
            boolean fresh = useNewAudio();
            // startChase sets both timers to 0, so music and scream start on the first tickChase
            // call; each then repeats once its timer runs down.
            if (--musicTimer <= 0) {
                victim.m_6330_(fresh ? ModSounds.REVENGE_MUSIC.get() : ModSounds.CHASE_MUSIC.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
                // The countdowns are reset to the length of the track just started.
                musicTimer = fresh ? ModSounds.REVENGE_MUSIC_TICKS : ModSounds.CHASE_MUSIC_TICKS;
            }
            if (--screamTimer <= 0) {
                victim.m_6330_(fresh ? ModSounds.REVENGE_SCREAM.get() : ModSounds.CHASE_SCREAM.get(),
                        SoundSource.HOSTILE, fresh ? 0.8F : 0.6F, 1.0F);
                screamTimer = fresh ? ModSounds.REVENGE_SCREAM_TICKS : ModSounds.CHASE_SCREAM_TICKS;
            }
        }
        return true;
    }

    /**
     * Does nothing if a chase is already running, so a later attacker never replaces the first
     * victim.
     */
    private void startChase(ServerPlayer victim) {
        if (isChasing()) return;
        setChasing(true);
        this.m_21051_(Attributes.f_22279_).m_22100_(isRevenge() ? 0.504D : 0.36D);
        musicTimer = 0;
        screamTimer = 0;
        if (victim != null) chaseVictimId = victim.m_20148_();
    }

    /**
     * Setting revenge before startChase makes the chase speed 0.504. Marking the entity as
     * announced and its siege as used skips the roar and keeps observe from starting a siege.
     */
    public void startRevenge(ServerPlayer player) {
        setRevenge(true);
        announced = true;
        siegeUsed = true;
        this.m_6710_(player);
        startChase(player);
    }

    private void startJumpscare(ServerPlayer player) {
        // Setting the chasing flag keeps ObserveGoal from running, and isJumpscaring keeps
        // ChaseGoal and BreakBlocksGoal idle for the whole countdown.
        setChasing(true);
        // Stops the chase tracks and clears chaseVictimId, so no farewell is sent afterwards.
        stopChaseAudio();
        boolean fresh = useNewAudio();
        // The countdown is the length of whichever jumpscare sound is about to play, so the ending
        // in tickJumpscare lines up with the end of the audio.
        int ticks = fresh ? ModSounds.REVENGE_JUMPSCARE_TICKS : ModSounds.JUMPSCARE_TICKS;
        jumpscareTicks = ticks;
        this.m_21573_().m_26573_();
        faceTarget(player);
        player.m_6330_(fresh
                ? ModSounds.REVENGE_JUMPSCARE.get()
                : ModSounds.JUMPSCARE.get(),
                SoundSource.HOSTILE, 1.0F, 1.0F);
        // The packet carries the same tick count and a mode value of 2 in revenge mode, 0
        // otherwise.
        NoutNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new JumpscarePacket(ticks, isRevenge() ? 2 : 0));
        // Applied for 10 more than the countdown at amplifier 6, so it outlasts the jumpscare.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, ticks + 10, 6, true, false, false));
    }

    /**
     * Each call stops navigation and turns the entity to its target. With a countdown of 60, the
     * 60th call brings jumpscareTicks to 0, applies the kill if enabled, and vanishes the entity
     * even if no damage was dealt.
     */
    private void tickJumpscare(ServerLevel level) {
        LivingEntity t = this.m_5448_();
        this.m_21573_().m_26573_();
        if (t != null) faceTarget(t);
        if (--jumpscareTicks <= 0) {
            if (NoutConfig.JUMPSCARE_KILLS.get() && t instanceof ServerPlayer p && p.m_6084_()) {
                // Float.MAX_VALUE is used as the damage amount. The breathing sound plays only if
                // the player has actually died from this hit.
                p.m_6469_(jumpscareDamage(level), Float.MAX_VALUE);
                if (!p.m_6084_() && useNewAudio()) {
                    p.m_6330_(ModSounds.DEATH_BREATHING.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
                }
            }
            vanish(level, false);
        }
    }

    /**
     * Moves the entity to the room's door standing spot and enters P_DOOR_WAIT for 30 plus a
     * random extra calls. The four flags set here are the ones endSiege resets, and it also marks
     * the entity as announced with its siege used, so observe does not roar or start another
     * siege.
     */
    public void startSiege(ServerPlayer player, RoomScanner.Result result) {
        this.room = result;
        this.siegeUsed = true;
        this.announced = true;
        this.siegeTargetId = player.m_20148_();
        this.siegePhase = P_DOOR_WAIT;
        this.siegeTimer = 30 + this.f_19796_.m_188503_(50);
        this.f_19794_ = true;
        this.m_20242_(true);
        this.m_20331_(true);
        this.m_6842_(false);
        setFaceMode(false);
        this.m_6710_(player);
        this.m_7678_(result.doorStand.f_82479_, result.doorStand.f_82480_, result.doorStand.f_82481_, 0.0F, 0.0F);
        puff();
    }

    private void tickSiege(ServerLevel level) {
        ServerPlayer p = null;
        if (siegeTargetId != null && level.m_46003_(siegeTargetId) instanceof ServerPlayer sp) p = sp;
        // A missing, dead, m_7500_ or m_5833_ target, or a lost room, ends the siege with a silent
        // vanish.
        if (p == null || room == null || !p.m_6084_() || p.m_7500_() || p.m_5833_()) {
            endSiege();
            vanish(level, false);
            return;
        }
        // The player leaving the scanned room ends the siege at once and turns it into a chase on
        // that player.
        if (!room.contains(p)) {
            endSiege();
            this.m_6710_(p);
            startChase(p);
            return;
        }
        switch (siegePhase) {
            case P_DOOR_WAIT -> {
                if (--siegeTimer <= 0) {
                    knockDoor(level);
                    siegePhase = P_DOOR_AFTER;
                    siegeTimer = 124 + this.f_19796_.m_188503_(60);
                }
            }
            case P_DOOR_AFTER -> {
                if (--siegeTimer <= 0) {
                    // A room without windows skips the window phases and waits 200 plus a random
                    // extra calls for the second door knock.
                    if (room.windows.isEmpty()) {
                        siegePhase = P_DOOR_WAIT2;
                        siegeTimer = 200 + this.f_19796_.m_188503_(120);
                        break;
                    }
                    window = pickWindow(p);
                    // The slide runs along one of the two directions derived from the window's out
                    // direction, chosen at random, so the face drifts sideways across the glass.
                    Direction side = this.f_19796_.m_188499_() ? window.out().m_122427_() : window.out().m_122428_();
                    slideDir = new Vec3(side.m_122429_(), 0.0D, side.m_122431_());
                    this.m_6842_(true);
                    this.m_7678_(window.stand().f_82479_, window.stand().f_82480_, window.stand().f_82481_, 0.0F, 0.0F);
                    siegePhase = P_WIN_ARRIVE;
                    siegeTimer = 20 + this.f_19796_.m_188503_(30);
                }
            }
            case P_WIN_ARRIVE -> {
                if (--siegeTimer <= 0) {
                    knockWindow(level);
                    siegePhase = P_WIN_KNOCKED;
                    siegeTimer = 50;
                }
            }
            // 50 calls after the window knock, the face appears with a smoke puff, and the player
            // then has up to 300 calls to notice it.
            case P_WIN_KNOCKED -> {
                if (--siegeTimer <= 0) {
                    this.m_6842_(false);
                    setFaceMode(true);
                    puff();
                    siegePhase = P_WIN_FACE;
                    siegeTimer = 300;
                    faceWatchTicks = 0;
                }
            }
            case P_WIN_FACE -> {
                // The face counts as seen after 8 net calls of seeing it, since each miss takes
                // one back. Either way the phase moves on to the slide; the title and sounds play
                // only if the face was seen.
                if (canSeeFace(level, p)) faceWatchTicks++;
                else faceWatchTicks = Math.max(0, faceWatchTicks - 1);
                if (faceWatchTicks >= 8) {
                    NoutMessages.sendTitle(p, NoutConfig.WINDOW_MESSAGE.get(), ChatFormatting.DARK_RED);
                    p.m_6330_(SoundEvents.f_215762_, SoundSource.HOSTILE, 1.5F, 0.7F);
                    p.m_6330_(SoundEvents.f_215768_, SoundSource.HOSTILE, 1.2F, 0.7F);
                    siegePhase = P_WIN_SLIDE;
                    slideTicks = 70;
                } else if (--siegeTimer <= 0) {
                    siegePhase = P_WIN_SLIDE;
                    slideTicks = 70;
                }
            }
            case P_WIN_SLIDE -> {
                // Moves 0.05 per call for 70 calls, 3.5 blocks in all, keeping the height
                // unchanged.
                this.m_6034_(this.m_20185_() + slideDir.f_82479_ * 0.05D, this.m_20186_(), this.m_20189_() + slideDir.f_82481_ * 0.05D);
                if (--slideTicks <= 0) {
                    level.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + FACE_HEIGHT, this.m_20189_(), 20, 0.3, 0.5, 0.3, 0.01);
                    setFaceMode(false);
                    this.m_6842_(true);
                    siegePhase = P_HIDDEN;
                    siegeTimer = 60 + this.f_19796_.m_188503_(60);
                }
            }
            case P_HIDDEN -> {
                if (--siegeTimer <= 0) {
                    // After hiding for 60 plus a random extra calls, the entity reappears at the
                    // door to knock a second time.
                    this.m_7678_(room.doorStand.f_82479_, room.doorStand.f_82480_, room.doorStand.f_82481_, 0.0F, 0.0F);
                    this.m_6842_(false);
                    puff();
                    siegePhase = P_DOOR_WAIT2;
                    siegeTimer = 40 + this.f_19796_.m_188503_(40);
                }
            }
            case P_DOOR_WAIT2 -> {
                if (--siegeTimer <= 0) {
                    knockDoor(level);
                    siegePhase = P_VIGIL;
                    aggroTimer = NoutConfig.SIEGE_AGGRO_TICKS.get();
                }
            }
            // The vigil lasts SIEGE_AGGRO_TICKS calls after the second knock; it then ends the
            // siege and chases the player, as long as they stay in the room that long.
            case P_VIGIL -> {
                if (--aggroTimer <= 0) {
                    endSiege();
                    this.m_6710_(p);
                    startChase(p);
                }
            }
            default -> {}
        }
    }

    /**
     * Builds the damage from the registered JUMPSCARE_DAMAGE type with this entity as the source,
     * or falls back to m_269333_ from the level's damage sources when the type is absent.
     */
    private DamageSource jumpscareDamage(ServerLevel level) {
        return level.m_9598_().m_175515_(Registries.f_268580_)
                .m_203636_(JUMPSCARE_DAMAGE)
                .map(holder -> new DamageSource(holder, this))
                .orElseGet(() -> level.m_269111_().m_269333_(this));
    }

    /**
     * Returns the inverse of PEACEFUL_ALLOWED.
     */
    @Override
    protected boolean m_8028_() {
        return !NoutConfig.PEACEFUL_ALLOWED.get();
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        // On peaceful difficulty with PEACEFUL_ALLOWED set, a player is judged only by the
        // player's own m_142066_ check; all other cases use the default rule.
        if (target instanceof Player &&
                this.m_9236_().m_46791_() == Difficulty.PEACEFUL &&
                NoutConfig.PEACEFUL_ALLOWED.get()) {
            return target.m_142066_();
        }
        return super.m_6779_(target);
    }

    private void endSiege() {
        // If the siege ends during one of the window phases, the entity is moved back to the door
        // stand before the siege state is cleared.
        if (room != null && siegePhase >= P_WIN_ARRIVE && siegePhase <= P_WIN_SLIDE) {
            this.m_7678_(room.doorStand.f_82479_, room.doorStand.f_82480_, room.doorStand.f_82481_, 0.0F, 0.0F);
        }
        siegePhase = 0;
        room = null;
        window = null;
        this.f_19794_ = false;
        this.m_20242_(false);
        this.m_20331_(false);
        this.m_6842_(false);
        setFaceMode(false);
    }

    private void knockDoor(ServerLevel level) {
        Vec3 c = room.doorCenter;
        // Played at a world position with no excluded player, unlike the m_6330_ calls that go to
        // a single player.
        level.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_, ModSounds.DOOR_KNOCK.get(), SoundSource.HOSTILE, 2.0F, 1.0F);
    }

    private void knockWindow(ServerLevel level) {
        Vec3 c = window.glassCenter();
        level.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_, ModSounds.WINDOW_KNOCK.get(), SoundSource.HOSTILE, 2.0F, 1.0F);
    }

    /**
     * Prefers windows whose glass centre is within 12 blocks of the player (144 is compared as a
     * squared distance) and picks among all windows when none are that close. tickSiege calls this
     * only after checking that room.windows is not empty, so the random index is valid.
     */
    private RoomScanner.WindowSpot pickWindow(ServerPlayer p) {
        List<RoomScanner.WindowSpot> near = new ArrayList<>();
        for (RoomScanner.WindowSpot w : room.windows) {
            if (w.glassCenter().m_82557_(p.m_20182_()) < 144.0D) near.add(w);
        }
        List<RoomScanner.WindowSpot> from = near.isEmpty() ? room.windows : near;
        return from.get(this.f_19796_.m_188503_(from.size()));
    }

    private boolean canSeeFace(ServerLevel level, ServerPlayer p) {
        Vec3 face = this.m_20182_().m_82520_(0.0D, FACE_HEIGHT, 0.0D);
        Vec3 eye = p.m_146892_();
        Vec3 diff = face.m_82546_(eye);
        double len = diff.m_82553_();
        // Faces closer than 0.5 or farther than 24 count as unseen.
        if (len < 0.5D || len > 24.0D) return false;
        Vec3 view = p.m_20252_(1.0F).m_82541_();
        // The allowed cone is the angle subtended by 0.9 blocks plus 5 degrees. At 9 blocks this
        // is atan(0.1), about 5.7 degrees, plus 5, or about 10.7 degrees, so the dot product must
        // be at least cos(10.7°), about 0.983.
        double maxAngle = Math.atan(0.9D / len) + Math.toRadians(5.0D);
        if (view.m_82526_(diff.m_82541_()) < Math.cos(maxAngle)) return false;
        // Samples the eye-to-face line every 0.25 blocks, skipping both ends; at 9 blocks that
        // gives 36 steps and samples 1 to 35. Each sample must pass m_60795_, be glass for
        // RoomScanner.isGlass, or have an m_83281_ shape from m_60812_, otherwise the face is
        // blocked.
        int steps = (int) (len / 0.25D);
        for (int i = 1; i < steps; i++) {
            BlockPos bp = BlockPos.m_274446_(eye.m_82549_(diff.m_82490_((double) i / steps)));
            BlockState st = level.m_8055_(bp);
            if (st.m_60795_()) continue;
            if (RoomScanner.isGlass(st) || st.m_60812_(level, bp).m_83281_()) continue;
            return false;
        }
        return true;
    }

    private void puff() {
        if (this.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 1.2, this.m_20189_(), 14, 0.3, 1.0, 0.3, 0.01);
        }
    }

    private void farewell(ServerLevel level) {
        // The title goes only to a chase victim who is still present, alive and not m_5833_.
        if (chaseVictimId == null) return;
        if (level.m_46003_(chaseVictimId) instanceof ServerPlayer p && p.m_6084_() && !p.m_5833_()) {
            NoutMessages.sendTitle(p, NoutConfig.FAREWELL_MESSAGE.get(), ChatFormatting.RED);
        }
    }

    private void stopChaseAudio() {
        // Sends stop packets for all four chase tracks, whichever one was playing, and then
        // forgets the victim, so farewell and a second stop have no one to reach.
        if (this.m_9236_().f_46443_ || chaseVictimId == null) return;
        if (this.m_9236_().m_46003_(chaseVictimId) instanceof ServerPlayer sp) {
            sp.f_8906_.m_9829_(new ClientboundStopSoundPacket(ModSounds.CHASE_MUSIC.getId(), SoundSource.HOSTILE));
            sp.f_8906_.m_9829_(new ClientboundStopSoundPacket(ModSounds.CHASE_SCREAM.getId(), SoundSource.HOSTILE));
            sp.f_8906_.m_9829_(new ClientboundStopSoundPacket(ModSounds.REVENGE_MUSIC.getId(), SoundSource.HOSTILE));
            sp.f_8906_.m_9829_(new ClientboundStopSoundPacket(ModSounds.REVENGE_SCREAM.getId(), SoundSource.HOSTILE));
        }
        chaseVictimId = null;
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // Stops the looping chase tracks whenever the entity is removed on the server, including
        // after vanish and death, before the base removal runs.
        if (!this.m_9236_().f_46443_) stopChaseAudio();
        super.m_142687_(reason);
    }

    /**
     * Shows smoke and a low-pitched sound at the spot, adds the whisper only when asked, and then
     * calls m_146870_; callers return right after this.
     */
    private void vanish(ServerLevel level, boolean whisper) {
        level.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 1.2D, this.m_20189_(), 30, 0.4D, 1.0D, 0.4D, 0.02D);
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0F, 0.4F);
        if (whisper) level.m_5594_(null, this.m_20183_(), SoundEvents.f_215764_, SoundSource.HOSTILE, 2.0F, 0.6F);
        this.m_146870_();
    }

    /**
     * Both the mod's GRIEFING setting and Forge's mob-griefing event must allow it, so light
     * snuffing and block breaking each depend on both.
     */
    boolean canGrief() {
        return NoutConfig.GRIEFING.get() && ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this);
    }

    /**
     * Measures from the player's eye to a point on the body given by m_20227_(0.8). The cone is
     * atan(1/len) plus 2.5 degrees, so at 10 blocks it is about 5.7 plus 2.5, or 8.2 degrees, and
     * the dot product must exceed about 0.990. The player must also pass m_142582_ toward the
     * entity; a zero distance counts as watched and anything past 48 does not.
     */
    boolean isBeingWatchedBy(Player p) {
        Vec3 view = p.m_20252_(1.0F).m_82541_();
        Vec3 diff = new Vec3(this.m_20185_() - p.m_20185_(),
                this.m_20227_(0.8D) - p.m_20188_(),
                this.m_20189_() - p.m_20189_());
        double len = diff.m_82553_();
        if (len < 0.0001D) return true;
        if (len > 48.0D) return false;
        double maxAngle = Math.atan(1.0D / len) + Math.toRadians(2.5D);
        return view.m_82526_(diff.m_82541_()) > Math.cos(maxAngle) && p.m_142582_(this);
    }

    void faceTarget(LivingEntity t) {
        double dx = t.m_20185_() - this.m_20185_();
        double dz = t.m_20189_() - this.m_20189_();
        // The 90 offset matches yaw to this angle.
        float yaw = (float) Math.toDegrees(Mth.m_14136_(dz, dx)) - 90.0F;
        // Writes the same yaw through m_146922_, m_5616_ and f_20883_ so none of the three
        // rotations lags behind.
        this.m_146922_(yaw);
        this.m_5616_(yaw);
        this.f_20883_ = yaw;
    }

    private void snuffLights(ServerLevel level) {
        BlockPos c = this.m_20183_();
        int r = isChasing() ? 12 : 9;
        // Scans from -r to +r horizontally and from -3 to +4 vertically. That is 25 by 8 by 25, or
        // 5000 positions, while chasing (r = 12), and 19 by 8 by 19, or 2888, otherwise.
        for (BlockPos p : BlockPos.m_121940_(c.m_7918_(-r, -3, -r), c.m_7918_(r, 4, r))) {
            BlockState s = level.m_8055_(p);
            if (LIGHT_SOURCES.contains(s.m_60734_())) {
                if (this.f_19796_.m_188503_(3) == 0) {
                    level.m_46953_(p.m_7949_(), true, this);
                }
            } else if (s.m_204336_(BlockTags.f_13087_) && s.m_61143_(CampfireBlock.f_51227_)) {
                level.m_7731_(p, s.m_61124_(CampfireBlock.f_51227_, false), 3);
                level.m_5594_(null, p, SoundEvents.f_11937_, SoundSource.BLOCKS, 1.0F, 0.6F);
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // During a siege, only damage tagged DamageTypeTags.f_268738_ gets through; every other
        // source is ignored.
        if (this.siegePhase != 0 && !source.m_269533_(DamageTypeTags.f_268738_)) return false;
        // direct hits by living attackers are shrugged off and only provoke a chase
        if (!source.m_269533_(DamageTypeTags.f_268738_)
                && !source.m_269533_(DamageTypeTags.f_268524_)
                && source.m_7640_() instanceof LivingEntity) {
            if (!this.m_9236_().f_46443_) {
                this.m_5496_(SoundEvents.f_12346_, 1.0F, 0.6F);
                // Only a player causer starts a chase here; the hit itself deals no damage, and
                // startChase does nothing if a chase is already on.
                if (source.m_7639_() instanceof ServerPlayer attacker) startChase(attacker);
            }
            return false;
        }
        // Any other positive damage starts a chase before being applied. A causer that is not a
        // player passes null, which leaves chaseVictimId as it was.
        if (!this.m_9236_().f_46443_ && amount > 0.0F) {
            startChase(source.m_7639_() instanceof ServerPlayer sp ? sp : null);
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        if (this.m_9236_().f_46443_ || !(this.m_9236_() instanceof ServerLevel sl)) return;
        if (!NoutConfig.REVENGE_ENABLED.get()) return;

        // The killer is taken in order from the damage causer, the current target and the stored
        // chase victim, using the first one that is a player.
        ServerPlayer killer = null;
        if (source.m_7639_() instanceof ServerPlayer sp) killer = sp;
        else if (this.m_5448_() instanceof ServerPlayer tp) killer = tp;
        else if (chaseVictimId != null && sl.m_46003_(chaseVictimId) instanceof ServerPlayer cp) killer = cp;

        LightningBolt bolt = EntityType.f_20465_.m_20615_(sl);
        if (bolt != null) {
            // The bolt is placed at the centre of the block the entity died in, with
            // m_20874_(true) set before it is added.
            bolt.m_20219_(Vec3.m_82539_(this.m_20183_()));
            bolt.m_20874_(true);
            sl.m_7967_(bolt);
        }
        if (killer != null) {
            NoutMessages.sendTitle(killer, NoutConfig.REVENGE_MESSAGE.get(), ChatFormatting.RED);
            // The killer is passed by UUID together with the server, so the scheduled revenge does
            // not hold the player object.
            NoutRevenge.schedule(sl.m_7654_(), killer.m_20148_());
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        // The extra effect, lasting 80 at amplifier 0, is applied only when super reports a hit on
        // a living target.
        if (hit && target instanceof LivingEntity living) {
            living.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80, 0));
        }
        return hit;
    }

    @Override
    protected SoundEvent m_7515_() { return null; }

    @Override
    protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_215763_; }

    @Override
    protected SoundEvent m_5592_() { return SoundEvents.f_215779_; }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Replaces the step sound with a quieter, lower-pitched one, whatever block is stepped on.
        this.m_5496_(SoundEvents.f_215773_, 0.8F, 0.7F);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Only the chasing, announced and revenge flags and observeTicks are saved; siege state,
        // timers and the chase victim are not, so a reloaded entity comes back outside any siege.
        super.m_7380_(tag);
        tag.m_128379_("NoutAggro", isChasing());
        tag.m_128379_("NoutAnnounced", announced);
        tag.m_128379_("NoutRevenge", isRevenge());
        tag.m_128405_("NoutObserve", observeTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setChasing(tag.m_128471_("NoutAggro"));
        // Clears two of the flags startSiege sets, since a siege does not survive a reload.
        this.m_20331_(false);
        this.m_20242_(false);
        this.announced = tag.m_128471_("NoutAnnounced");
        setRevenge(tag.m_128471_("NoutRevenge"));
        this.observeTicks = tag.m_128451_("NoutObserve");
        // The raised speed is set again because startChase is not called on load, while the
        // chasing flag is already set.
        if (isChasing()) {
            this.m_21051_(Attributes.f_22279_).m_22100_(isRevenge() ? 0.504D : 0.36D);
        }
    }

    /**
     * Stands still and stares: while not chasing and while there is a target, each call stops
     * navigation, points the look control at the target's eyes and turns the body with faceTarget.
     * Holding MOVE, LOOK and JUMP keeps goals that need those flags from moving the entity during
     * observation.
     */
    static class ObserveGoal extends Goal {
        private final NoutEntity nout;

        ObserveGoal(NoutEntity nout) {
            this.nout = nout;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
        }

        @Override
        public boolean m_8036_() {
            return !nout.isChasing() && nout.m_5448_() != null;
        }

        @Override
        public boolean m_8045_() { return m_8036_(); }

        @Override
        public void m_8056_() { nout.m_21573_().m_26573_(); }

        @Override
        public void m_8037_() {
            LivingEntity t = nout.m_5448_();
            if (t == null) return;
            nout.m_21573_().m_26573_();
            nout.m_21563_().m_24946_(t.m_20185_(), t.m_20188_(), t.m_20189_());
            nout.faceTarget(t);
        }
    }

    /**
     * While chasing with a target and no jumpscare running, this looks at the target each call and
     * plans a new path every 6 plus a random extra calls. The speed value multiplies the raised
     * speed attribute.
     */
    static class ChaseGoal extends Goal {
        private final NoutEntity nout;
        private final double speed;
        private int repath;

        ChaseGoal(NoutEntity nout, double speed) {
            this.nout = nout;
            this.speed = speed;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return nout.isChasing() && !nout.isJumpscaring() && nout.m_5448_() != null;
        }

        @Override
        public boolean m_8045_() { return m_8036_(); }

        @Override
        public void m_8056_() { repath = 0; }

        @Override
        public void m_8037_() {
            LivingEntity t = nout.m_5448_();
            if (t == null) return;
            nout.m_21563_().m_24960_(t, 30.0F, 30.0F);
            if (--repath <= 0) {
                repath = 6 + nout.m_217043_().m_188503_(6);
                // If navigation cannot start a path, it falls back to steering straight at the
                // target's position with the move control, so the chase keeps going even without a
                // path.
                if (!nout.m_21573_().m_5624_(t, speed)) {
                    nout.m_21566_().m_6849_(t.m_20185_(), t.m_20186_(), t.m_20189_(), speed);
                }
            }
        }
    }

    /**
     * Runs next to ChaseGoal, claiming no flags, and acts once every 6 calls. It first smashes the
     * first base block within 4 horizontally and from 1 below to 3 above, a box of 9 by 5 by 9 or
     * 405 positions. Otherwise, when the entity is stuck, it breaks a block between it and its
     * target.
     */
    static class BreakBlocksGoal extends Goal {
        private static final float MAX_HARDNESS = 3.0F;
        private final NoutEntity nout;
        private int cooldown;
        private Vec3 lastPos = Vec3.f_82478_;

        BreakBlocksGoal(NoutEntity nout) {
            this.nout = nout;
            this.m_7021_(EnumSet.noneOf(Goal.Flag.class));
        }

        @Override
        public boolean m_8036_() {
            return nout.isChasing() && !nout.isJumpscaring() && nout.m_5448_() != null && nout.canGrief();
        }

        @Override
        public boolean m_8045_() { return m_8036_(); }

        @Override
        public void m_8037_() {
            if (--cooldown > 0) return;
            cooldown = 6;
            if (!(nout.m_9236_() instanceof ServerLevel level)) return;

            BlockPos o = nout.m_20183_();
            for (BlockPos p : BlockPos.m_121940_(o.m_7918_(-4, -1, -4), o.m_7918_(4, 3, 4))) {
                if (isBaseBlock(level.m_8055_(p))) {
                    smash(level, p.m_7949_());
                    return;
                }
            }

            LivingEntity t = nout.m_5448_();
            if (t == null) return;
            // lastPos is updated only on these attempts, so being stuck means having moved less
            // than 0.1 blocks (0.01 squared) over about 6 calls. Being within the 6.0 threshold of
            // the target also skips breaking.
            boolean stuck = nout.m_20182_().m_82557_(lastPos) < 0.01D;
            lastPos = nout.m_20182_();
            if (!stuck || nout.m_20280_(t) < 6.0D) return;

            // Picks the direction closest to the horizontal offset toward the target and tries the
            // column in front, from the bottom up to ceil(m_20206_()) blocks, breaking the lowest
            // one that qualifies.
            Direction dir = Direction.m_122366_(t.m_20185_() - nout.m_20185_(), 0.0D, t.m_20189_() - nout.m_20189_());
            BlockPos front = nout.m_20183_().m_121945_(dir);
            int blocksTall = (int) Math.ceil(nout.m_20206_());

            for (int dy = 0; dy < blocksTall; dy++) {
                BlockPos p = front.m_6630_(dy);
                if (isBreakable(level, p)) {
                    smash(level, p);
                    return;
                }
            }

            // If nothing is in front, it digs toward a target more than 1.5 above or below: the
            // block just above its column or the block under its feet.
            if (t.m_20186_() > nout.m_20186_() + 1.5D) {
                BlockPos up = nout.m_20183_().m_6630_(blocksTall);
                if (isBreakable(level, up)) smash(level, up);
            } else if (t.m_20186_() < nout.m_20186_() - 1.5D) {
                BlockPos down = nout.m_20183_().m_7495_();
                if (isBreakable(level, down)) smash(level, down);
            }
        }

        /**
         * Covers containers, workstations, beds and openable blocks such as doors, trapdoors and
         * gates; these are smashed whenever they are in range, with no stuck check and no hardness
         * limit.
         */
        private static boolean isBaseBlock(BlockState s) {
            Block b = s.m_60734_();
            return b instanceof AbstractFurnaceBlock
                    || b instanceof ChestBlock
                    || b instanceof BarrelBlock
                    || b instanceof CraftingTableBlock
                    || b instanceof BedBlock
                    || b instanceof DoorBlock
                    || b instanceof TrapDoorBlock
                    || b instanceof FenceGateBlock
                    || b instanceof ShulkerBoxBlock
                    || b instanceof BrewingStandBlock
                    || b instanceof LecternBlock;
        }

        private static boolean isBreakable(ServerLevel level, BlockPos p) {
            BlockState s = level.m_8055_(p);
            // Rejects blocks that pass m_60795_, hold a fluid, are in the BlockTags.f_13070_ tag,
            // or have an m_83281_ collision shape. Hardness must then lie between 0 and 3.0
            // inclusive, so negative hardness values are excluded.
            if (s.m_60795_() || !s.m_60819_().m_76178_() || s.m_204336_(BlockTags.f_13070_)) return false;
            if (s.m_60812_(level, p).m_83281_()) return false;
            float hardness = s.m_60800_(level, p);
            return hardness >= 0.0F && hardness <= MAX_HARDNESS;
        }

        private void smash(ServerLevel level, BlockPos p) {
            // Swings the main hand and plays a sound, then calls m_46953_ with true and the
            // entity, the same call snuffLights uses on lights.
            nout.m_6674_(InteractionHand.MAIN_HAND);
            nout.m_5496_(SoundEvents.f_215778_, 1.0F, 0.6F);
            level.m_46953_(p, true, nout);
        }
    }
}
