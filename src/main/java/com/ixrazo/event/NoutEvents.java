/*
 * Runs on each server-side player tick, limited to one pass every 20 ticks, and decides when quick
 * jumpscares, ambient scares and Nout encounters happen. Every timer and counter is stored per
 * player in the persistent tag under the keys below, so the state carries over from one pass to
 * the next. An encounter is first scheduled, which plays a warning sound and stores a due time and
 * a kind. A later pass either drops it because its triggering condition no longer holds, or spawns
 * an observer for a cave or forest, or a siege for a sealed room. A successful spawn sets the
 * cooldown before the next one, and quick jumpscares run on their own timer in every dimension.
 */
package com.ixrazo.event;

import com.ixrazo.NoutConfig;
import com.ixrazo.entity.NoutEntity;
import com.ixrazo.network.JumpscarePacket;
import com.ixrazo.network.NoutNetwork;
import com.ixrazo.registry.ModEntities;
import com.ixrazo.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/** Drives when Nout shows up. */
@Mod.EventBusSubscriber(modid = "nout")
public class NoutEvents {

    /**
     * Game time before which no new encounter is scheduled. It is set to now plus COOLDOWN_TICKS
     * only after a successful spawn, and an unset value counts as 0, so the first check passes.
     */
    private static final String NEXT_SPAWN_KEY = "nout_next_spawn";
    // consecutive ticks the player has spent sealed inside a room — siege trigger
    private static final String ROOM_KEY = "nout_room_ticks";
    // when a pending encounter should manifest (0 = none), and what kind (observe vs siege)
    private static final String PENDING_KEY = "nout_pending_at";
    /**
     * Only read while PENDING_KEY is nonzero, and holds KIND_OBSERVE or KIND_SIEGE.
     */
    private static final String PENDING_KIND_KEY = "nout_pending_kind";
    /**
     * Game time of the next quick jumpscare. 0 means not yet planned, and the first pass only
     * plans it instead of firing.
     */
    private static final String QUICK_KEY = "nout_next_quick";

    /**
     * Kinds are stored as ints in the tag, so these values must stay stable across saves.
     */
    private static final int KIND_OBSERVE = 1;
    private static final int KIND_SIEGE = 2;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The tick handler is also reached in the START phase and on the client, so these filters
        // keep the logic to one server-side run per tick.
        if (event.phase != TickEvent.Phase.END || event.side != LogicalSide.SERVER
                || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        // cheap checks first — runs 20x/second/player
        if (player.f_19797_ % 20 != 0 || player.m_7500_() || player.m_5833_()) {
            return;
        }

        ServerLevel level = player.m_284548_();
        // Level game time is the clock that every stored due time below is compared against.
        long now = level.m_46467_();
        CompoundTag data = player.getPersistentData();

        // quick jumpscares run in every dimension
        tickQuickScare(level, player, data, now);

        // everything below is Overworld-only
        if (level.m_46472_() != Level.f_46428_) return;

        BlockPos pos = player.m_20183_();
        // A cave needs both a block y below 55 and a sky light of at most 2. For example, y 40
        // with sky light 0 counts as a cave, while y 60 never does.
        boolean cave = pos.m_123342_() < 55 && level.m_45517_(LightLayer.SKY, pos) <= 2;
        boolean night = !level.m_46461_();
        // Forest is only checked at night outside caves, and it matches if the biome has either of
        // the two tags.
        boolean forest = !cave && night
                && (level.m_204166_(pos).m_203656_(BiomeTags.f_207611_) || level.m_204166_(pos).m_203656_(BiomeTags.f_207609_));

        // isolation room the player is currently sealed inside (recomputed every 20 game ticks)
        RoomScanner.Result room = (night || cave) ? RoomScanner.scan(level, player) : null;
        // Adds 20 while a room is found and otherwise resets to 0, so the 400 checked below means
        // 20 consecutive passes inside the room. No scan runs on the surface by day, so that case
        // also resets the counter.
        data.m_128405_(ROOM_KEY, room != null ? data.m_128451_(ROOM_KEY) + 20 : 0);

        // ambient "horror" layer: eerie noises + fake message titles
        if ((cave || forest || room != null) && NoutConfig.EERIE_EVENTS.get()) {
            // The eerie event has a 1 in 50 chance, and the title message is only tried on the
            // remaining rolls, at 1 in 60.
            if (level.f_46441_.m_188503_(50) == 0) {
                eerieEvent(level, player);
            } else if (level.f_46441_.m_188503_(60) == 0) {
                NoutMessages.trySend(player);
            }
        }

        if (level.m_46791_() == Difficulty.PEACEFUL && !NoutConfig.PEACEFUL_ALLOWED.get()) {
            // Only the pending encounter is cleared here. The cooldown and the room counter stay
            // as they are.
            data.m_128356_(PENDING_KEY, 0); // nothing can start in Peaceful; clear any pending ones
            return;
        }

        // ---- pending encounter (warning cue already fired; Nout manifests later) ----
        long pendingAt = data.m_128454_(PENDING_KEY);
        if (pendingAt != 0) {
            int kind = data.m_128451_(PENDING_KIND_KEY);
            // the condition that triggered it must still hold, or the event silently fizzles
            boolean stillValid = kind == KIND_SIEGE ? room != null : (room == null && (cave || forest));
            if (!stillValid) {
                data.m_128356_(PENDING_KEY, 0);
                return;
            }
            if (now < pendingAt) return;
            // Cleared before spawning, so a spawn that fails or is blocked is not retried. Because
            // no cooldown is set in that case, a new encounter can be scheduled on a following
            // pass.
            data.m_128356_(PENDING_KEY, 0);
            // An existing Nout within the box grown by 128 blocks cancels this encounter.
            if (!level.m_45976_(NoutEntity.class, player.m_20191_().m_82400_(128)).isEmpty()) {
                return;
            }
            if (kind == KIND_SIEGE) {
                spawnSiege(level, player, room, data, now);
            } else {
                spawnObserver(level, player, cave, data, now);
            }
            return;
        }

        // ---- schedule a new encounter ----
        if (now < data.m_128454_(NEXT_SPAWN_KEY)) return;
        if (!level.m_45976_(NoutEntity.class, player.m_20191_().m_82400_(128)).isEmpty()) {
            return;
        }

        // Inside a room only sieges can start, never an observer.
        if (room != null) {
            // sealed in long enough → roll for a siege
            if (data.m_128451_(ROOM_KEY) >= 400 && level.f_46441_.m_188500_() < NoutConfig.SIEGE_CHANCE.get()) {
                scheduleSpawn(level, player, data, now, KIND_SIEGE);
            }
            return;
        }
        if (!cave && !forest) return;

        int light = level.m_46803_(pos);
        // Light of 4 or less doubles the chance, 5 to 9 keeps it, and 10 or more scales it by 0.4.
        // For example, with SPAWN_CHANCE at 0.01 and light 3, each pass has a 0.02 chance.
        double mult = light <= 4 ? 2.0 : (light <= 9 ? 1.0 : 0.4);
        if (level.f_46441_.m_188500_() >= NoutConfig.SPAWN_CHANCE.get() * mult) return;

        scheduleSpawn(level, player, data, now, KIND_OBSERVE);
    }

    // ---- jumpscares ----

    private static void tickQuickScare(ServerLevel level, ServerPlayer player, CompoundTag data, long now) {
        if (!NoutConfig.QUICK_ENABLED.get()) return;
        long next = data.m_128454_(QUICK_KEY);
        if (next == 0) {
            data.m_128356_(QUICK_KEY, now + quickDelay(level));
            return;
        }
        if (now < next) return;
        // no quick jumpscare while a Nout is nearby
        if (!level.m_45976_(NoutEntity.class, player.m_20191_().m_82400_(128)).isEmpty()) {
            // 20 times 60 is 1200 ticks, or one minute at 20 ticks per second.
            data.m_128356_(QUICK_KEY, now + 20L * 60); // try again shortly
            return;
        }
        quickScare(player);
        // The next quick scare is planned only after this one has fired.
        data.m_128356_(QUICK_KEY, now + quickDelay(level));
    }

    private static long quickDelay(ServerLevel level) {
        int min = NoutConfig.QUICK_MIN_TICKS.get();
        // Clamping max to min keeps the bound below at 1 or more, so a configured max below min
        // always yields exactly min.
        int max = Math.max(min, NoutConfig.QUICK_MAX_TICKS.get());
        // Gives a uniform value from min to max inclusive. For example, min 6000 and max 12000
        // give a bound of 6001 and a result from 6000 to 12000.
        return min + level.f_46441_.m_188503_(max - min + 1);
    }

    /** Short jumpscare with the quick scream. */
    public static void quickScare(ServerPlayer player) {
        player.m_6330_(ModSounds.QUICK_SCREAM.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        // Each scare method plays its sound to the player and sends a JumpscarePacket only to that
        // player, carrying the matching tick length.
        NoutNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new JumpscarePacket(ModSounds.QUICK_SCARE_TICKS, true));
    }

    /** Revenge jumpscare with the revenge scream. */
    public static void revengeScare(ServerPlayer player) {
        player.m_6330_(ModSounds.REVENGE_JUMPSCARE.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        NoutNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new JumpscarePacket(ModSounds.REVENGE_JUMPSCARE_TICKS, 2));
    }

    /** The full jumpscare. */
    public static void fullScare(ServerPlayer player) {
        player.m_6330_(ModSounds.JUMPSCARE.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        NoutNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new JumpscarePacket(ModSounds.JUMPSCARE_TICKS, false)); // 96 ticks = 4.8s
    }

    /** Schedule a pending encounter of the given kind and play the warning sound. */
    private static void scheduleSpawn(ServerLevel level, ServerPlayer player, CompoundTag data, long now, int kind) {
        int w = NoutConfig.WARNING_TICKS.get();
        // Due time falls between now plus w and now plus 2w. For example, w = 100 puts it 100 to
        // 200 ticks ahead.
        data.m_128356_(PENDING_KEY, now + w + level.f_46441_.m_188503_(w + 1));
        data.m_128405_(PENDING_KIND_KEY, kind);
        // the warning sound plays 8-16 blocks away in a random direction
        double a = level.f_46441_.m_188500_() * Math.PI * 2;
        // The distance is 8 to 16 blocks on a horizontal circle at the player's own y.
        double d = 8 + level.f_46441_.m_188503_(9);
        level.m_6263_(null, player.m_20185_() + Math.cos(a) * d, player.m_20186_(), player.m_20189_() + Math.sin(a) * d,
                ModSounds.CAVE_WARNING.get(), SoundSource.AMBIENT, 2.0F, 1.0F);
    }

    /** Spawn an observing Nout out of the player's view. */
    private static void spawnObserver(ServerLevel level, ServerPlayer player, boolean cave,
                                      CompoundTag data, long now) {
        BlockPos spawn = findSpawnPos(level, player, cave);
        // If no position is found, nothing spawns and no cooldown is set.
        if (spawn == null) return;

        NoutEntity nout = ModEntities.NOUT.get().m_20615_(level);
        // Creating the entity can return null, and that case is treated like a failed search.
        if (nout == null) return;
        // The Nout is centred in the block, with a random yaw and a pitch of 0.
        nout.m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360f, 0);
        nout.m_6518_(level, level.m_6436_(spawn), MobSpawnType.EVENT, null, null);
        nout.m_6710_(player);
        level.m_7967_(nout);

        appearSound(level, spawn.m_123341_() + 0.5, spawn.m_123342_() + 1.0, spawn.m_123343_() + 0.5);
        // The cooldown starts only once the Nout has actually been added to the level.
        data.m_128356_(NEXT_SPAWN_KEY, now + NoutConfig.COOLDOWN_TICKS.get());
    }

    /** Spawn a siege Nout for the room the player is sealed in. */
    private static void spawnSiege(ServerLevel level, ServerPlayer player, RoomScanner.Result room,
                                   CompoundTag data, long now) {
        NoutEntity nout = ModEntities.NOUT.get().m_20615_(level);
        if (nout == null) return;
        // No position is set here. startSiege receives the room, and the appear sound plays at
        // room.doorStand.
        nout.m_6518_(level, level.m_6436_(player.m_20183_()), MobSpawnType.EVENT, null, null);
        nout.startSiege(player, room);
        level.m_7967_(nout);

        appearSound(level, room.doorStand.f_82479_, room.doorStand.f_82480_ + 1.0, room.doorStand.f_82481_);
        data.m_128356_(NEXT_SPAWN_KEY, now + NoutConfig.COOLDOWN_TICKS.get());
    }

    /** The sound that accompanies Nout's appearance — but only sometimes. */
    private static void appearSound(ServerLevel level, double x, double y, double z) {
        // Each appearance plays the sound only with probability APPEAR_SOUND_CHANCE.
        if (level.f_46441_.m_188500_() < NoutConfig.APPEAR_SOUND_CHANCE.get()) {
            level.m_6263_(null, x, y, z, ModSounds.CAVE_APPEAR.get(), SoundSource.AMBIENT, 2.0F, 1.0F);
        }
    }

    // ---- spawn-position search ----

    private static BlockPos findSpawnPos(ServerLevel level, ServerPlayer player, boolean cave) {
        RandomSource r = level.f_46441_;
        // Makes up to 60 tries on a horizontal ring 16 to 26 blocks from the player, and returns
        // null if every try fails.
        for (int i = 0; i < 60; i++) {
            double ang = r.m_188500_() * Math.PI * 2;
            double dist = 16 + r.m_188503_(11);
            int x = Mth.m_14107_(player.m_20185_() + Math.cos(ang) * dist);
            int z = Mth.m_14107_(player.m_20189_() + Math.sin(ang) * dist);

            if (cave) {
                // In a cave, each column tries nine heights from 4 below to 4 above the player's
                // block y, lowest first.
                for (int dy = -4; dy <= 4; dy++) {
                    BlockPos pos = new BlockPos(x, player.m_146904_() + dy, z);
                    if (isValidSpawn(level, player, pos)) return pos;
                }
            } else {
                // On the surface, a column is skipped when the check at y 64 fails. Otherwise the
                // candidate is the heightmap top, which ignores leaves.
                if (!level.m_46805_(new BlockPos(x, 64, z))) continue;
                BlockPos pos = new BlockPos(x, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
                if (isValidSpawn(level, player, pos)) return pos;
            }
        }
        return null;
    }

    private static boolean isValidSpawn(ServerLevel level, ServerPlayer player, BlockPos pos) {
        if (!level.m_46805_(pos)) return false;
        if (!isOutOfView(player, pos)) return false;
        // The block below must pass the face check on its UP side, and the NOUT type's box at the
        // centred position must be free.
        if (!level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP)) return false;
        if (!level.m_45772_(ModEntities.NOUT.get().m_20585_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5))) {
            return false;
        }
        // Only positions with light of 7 or less are accepted.
        return level.m_46803_(pos) <= 7;
    }

    private static boolean isOutOfView(ServerPlayer player, BlockPos pos) {
        Vec3 view = player.m_20252_(1.0F);
        Vec3 flatView = new Vec3(view.f_82479_, 0, view.f_82481_).m_82541_();
        Vec3 to = new Vec3(pos.m_123341_() + 0.5 - player.m_20185_(), 0, pos.m_123343_() + 0.5 - player.m_20189_()).m_82541_();
        // Compares flattened unit vectors. A dot product below 0.2 means the spot is more than
        // about 78 degrees from the horizontal look direction, for example to the side or behind.
        return flatView.m_82526_(to) < 0.2;
    }

    // ---- ambient "eerie" horror events ----

    /** A random one-off ambient sound or effect around the player. */
    private static void eerieEvent(ServerLevel level, ServerPlayer player) {
        RandomSource r = level.f_46441_;
        // horizontal direction behind the player
        Vec3 look = player.m_20154_();
        Vec3 back = new Vec3(-look.f_82479_, 0, -look.f_82481_);
        // When the look is almost vertical, the flattened vector is near zero, so a fixed east
        // direction is used instead.
        back = back.m_82556_() < 1.0E-4 ? new Vec3(1, 0, 0) : back.m_82541_();
        // Each of the seven cases has the same chance.
        switch (r.m_188503_(7)) {
            case 0 -> play(level, player.m_20182_(), SoundEvents.f_215762_, 1.2F, 0.7F);
            case 1 -> play(level, player.m_20182_().m_82549_(back.m_82490_(6)), SoundEvents.f_215773_, 1.0F, 0.9F);
            case 2 -> {
                // 28 blocks away in a random direction
                double a = r.m_188500_() * Math.PI * 2;
                play(level, player.m_20182_().m_82520_(Math.cos(a) * 28, 0, Math.sin(a) * 28),
                        SoundEvents.f_11850_, 2.5F, 0.4F);
            }
            case 3 -> play(level, player.m_20182_().m_82549_(back.m_82490_(5)), SoundEvents.f_12627_, 1.2F, 0.6F);
            case 4 -> play(level, player.m_20182_(), SoundEvents.f_215764_, 1.0F, 0.8F);
            case 5 -> {
                // a nearby torch or lantern breaks and drops
                BlockPos c = player.m_20183_();
                // Scans a 13 by 7 by 13 box around the player and breaks only the first matching
                // block, then returns.
                for (BlockPos p : BlockPos.m_121940_(c.m_7918_(-6, -3, -6), c.m_7918_(6, 3, 6))) {
                    if (level.m_8055_(p).m_60713_(Blocks.f_50081_) || level.m_8055_(p).m_60713_(Blocks.f_50082_)) {
                        level.m_46961_(p.m_7949_(), true);
                        level.m_5594_(null, p, SoundEvents.f_11937_, SoundSource.BLOCKS, 1.0F, 0.6F);
                        return;
                    }
                }
                // nothing to break -> a quick chill instead
                player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0, true, false, false));
            }
            // This applies the same 100-tick effect as the fallback in case 5.
            case 6 -> player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0, true, false, false));
        }
    }

    /**
     * Every sound played through this helper uses the AMBIENT category and no excluded player.
     */
    private static void play(ServerLevel level, Vec3 at, SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, at.f_82479_, at.f_82480_, at.f_82481_, sound, SoundSource.AMBIENT, volume, pitch);
    }
}
