/*
 * Keeps at most one revenge due time per player UUID in saved data stored on the overworld under
 * the name nout_revenge. schedule sets or replaces a player's due time. At the end of each server
 * tick, every due entry whose player is online and passes the second check gets a spawn attempt 14
 * to 24 blocks away, with a visual lightning bolt. An entry is removed when the spawn succeeds,
 * when it has been due for more than 600 ticks, or at once in Peaceful unless allowed. Any removal
 * or schedule marks the data dirty so it is saved.
 */
package com.ixrazo.event;

import com.ixrazo.NoutConfig;
import com.ixrazo.entity.NoutEntity;
import com.ixrazo.registry.ModEntities;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Revenge Nout: scheduled per player after a configurable delay, kept in the overworld's
 * saved data, and spawned near the player once due.
 */
@Mod.EventBusSubscriber(modid = "nout")
public class NoutRevenge {

    /** Per-player due times. */
    public static class Data extends SavedData {
        /**
         * Due times are overworld game times, keyed by player UUID.
         */
        final Map<UUID, Long> due = new HashMap<>();

        public static Data load(CompoundTag tag) {
            Data d = new Data();
            // Reads only compound elements of the due list, each holding an id UUID and an at
            // time.
            ListTag list = tag.m_128437_("due", 10); // TAG_Compound
            for (int i = 0; i < list.size(); i++) {
                CompoundTag e = list.m_128728_(i);
                d.due.put(e.m_128342_("id"), e.m_128454_("at"));
            }
            return d;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            ListTag list = new ListTag();
            for (var e : due.entrySet()) {
                CompoundTag c = new CompoundTag();
                c.m_128362_("id", e.getKey());
                c.m_128356_("at", e.getValue());
                list.add(c);
            }
            tag.m_128365_("due", list);
            return tag;
        }
    }

    private static Data data(MinecraftServer server) {
        // Always loaded from the overworld, whichever dimension the player is in, so due times
        // compare against overworld time.
        return server.m_129783_().m_8895_().m_164861_(Data::load, Data::new, "nout_revenge");
    }

    /** Schedule a revenge for this player (one at a time; a new call replaces the earlier due time). */
    public static void schedule(MinecraftServer server, UUID player) {
        Data d = data(server);
        d.due.put(player, server.m_129783_().m_46467_() + NoutConfig.REVENGE_DELAY_TICKS.get());
        // Marking the data dirty makes the new entry persist even if nothing else changes.
        d.m_77762_();
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        MinecraftServer server = event.getServer();
        Data d = data(server);
        // With no entries, the tick ends before any player lookup.
        if (d.due.isEmpty()) {
            return;
        }
        long now = server.m_129783_().m_46467_();
        boolean changed = false;
        Iterator<Map.Entry<UUID, Long>> it = d.due.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Long> e = it.next();
            if (now < e.getValue()) {
                continue;
            }
            ServerPlayer p = server.m_6846_().m_11259_(e.getKey());
            // Entries for absent players stay in the map, even past 600 ticks, because this check
            // comes before the give-up test.
            if (p == null || !p.m_6084_()) {
                continue; // hold the schedule until they're reachable again
            }
            ServerLevel level = p.m_284548_();
            if (level.m_46791_() == Difficulty.PEACEFUL && !NoutConfig.PEACEFUL_ALLOWED.get()) {
                // Removal through the iterator is needed to change the map while walking it.
                it.remove(); // dropped in Peaceful
                changed = true;
                continue;
            }
            // A spawn is retried every tick once due. For example, with a due time of 1000 and
            // every try failing, the entry is dropped at now = 1601.
            if (spawn(level, p) || now - e.getValue() > 600) {
                it.remove(); // 30s of failing to find a decent spot -> give up, don't hold forever
                changed = true;
            }
        }
        if (changed) {
            d.m_77762_();
        }
    }

    /** The revenge appears somewhere nearby with a visual lightning bolt. False when no spot was found. */
    public static boolean spawn(ServerLevel level, ServerPlayer player) {
        BlockPos pos = findPos(level, player);
        if (pos == null) {
            return false;
        }
        NoutEntity nout = ModEntities.NOUT.get().m_20615_(level);
        if (nout == null) {
            return false;
        }
        // The Nout is centred in the block with a random yaw.
        nout.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                level.f_46441_.m_188501_() * 360f, 0);
        nout.m_6518_(level, level.m_6436_(pos), MobSpawnType.EVENT, null, null);
        nout.startRevenge(player);
        level.m_7967_(nout);

        // visual-only bolt at the spawn point
        LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
        if (bolt != null) {
            // The bolt is placed at the spawn spot, and the true flag is the visual setting named
            // in the method comment.
            bolt.m_20219_(Vec3.m_82539_(pos));
            bolt.m_20874_(true);
            level.m_7967_(bolt);
        }
        return true;
    }

    /** A spawn spot 14-24 blocks from the player, on solid ground, with 4 blocks of headroom. */
    private static BlockPos findPos(ServerLevel level, ServerPlayer p) {
        RandomSource r = level.f_46441_;
        // Unlike the cave test in NoutEvents, this uses sky light alone, with no height limit.
        boolean underground = level.m_45517_(LightLayer.SKY, p.m_20183_()) <= 2;
        for (int i = 0; i < 80; i++) {
            double ang = r.m_188500_() * Math.PI * 2;
            // Distance is 14 to 24 blocks, with up to 80 tries.
            double dist = 14 + r.m_188503_(11);
            int x = Mth.m_14107_(p.m_20185_() + Math.cos(ang) * dist);
            int z = Mth.m_14107_(p.m_20189_() + Math.sin(ang) * dist);
            if (underground) {
                for (int dy = -4; dy <= 4; dy++) {
                    BlockPos c = new BlockPos(x, p.m_146904_() + dy, z);
                    if (fits(level, c)) return c;
                }
            } else {
                // Surface columns that fail the check at y 64 are skipped, and the rest are tested
                // at the heightmap top, which ignores leaves.
                if (!level.m_46805_(new BlockPos(x, 64, z))) continue;
                BlockPos c = new BlockPos(x, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
                if (fits(level, c)) return c;
            }
        }
        return null;
    }

    private static boolean fits(ServerLevel level, BlockPos c) {
        if (!level.m_46805_(c)) return false;
        BlockPos below = c.m_7495_();
        if (!level.m_8055_(below).m_60783_(level, below, Direction.UP)) return false;
        // The box is 0.8 blocks wide and 4 blocks tall from the candidate's y, and it must hold no
        // collision.
        var box = new AABB(
                c.m_123341_() + 0.1, c.m_123342_(), c.m_123343_() + 0.1,
                c.m_123341_() + 0.9, c.m_123342_() + 4.0, c.m_123343_() + 0.9);
        return level.m_45772_(box);
    }
}
