// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.PlayedSound;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A world: blocks by position (air by default), loaded inside its x/z bounds, its entities, time,
 * difficulty and biome, and a record of the sounds played and blocks broken in it.
 */
public class Level {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(null, new ResourceLocation("minecraft", "overworld"));

    public RandomSource f_46441_ = new RandomSource();
    public final boolean f_46443_;
    protected final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    /**
     * Fixed bounds; the overworld in Minecraft builds up to y 319, not 191.
     */
    public int minX = -64, maxX = 63, minZ = -64, maxZ = 63, minY = -64, maxY = 191;
    public long gameTime, dayTime;
    public Difficulty difficulty = Difficulty.NORMAL;
    public Holder<Biome> biome = new Holder.Reference<>(new Biome(), Set.of());
    /**
     * A plain field here; in Minecraft this is a game rule.
     */
    public boolean mobGriefing = true;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Set<BlockPos> lights = new HashSet<>();
    public final List<Entity> entities = new ArrayList<>();
    private DamageSources damageSources;

    /** What happened here: entities added, sounds played, blocks broken. */
    public final List<Entity> added = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<BlockPos> broken = new ArrayList<>();

    protected Level(MinecraftServer server, ResourceKey<Level> dimension, boolean clientSide) {
        this.server = server;
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean m_46805_(BlockPos pos) {
        return pos.m_123341_() >= minX && pos.m_123341_() <= maxX && pos.m_123343_() >= minZ && pos.m_123343_() <= maxZ;
    }

    /**
     * Flags are ignored, so there are no neighbour updates or client sync, which Minecraft takes
     * from them.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46805_(pos)) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        if (state.block().light > 0) lights.add(pos); else lights.remove(pos);
        return true;
    }

    /** Sets every block of the box, corners included. */
    public void fill(int x1, int y1, int z1, int x2, int y2, int z2, BlockState state) {
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(x1, y1, z1), new BlockPos(x2, y2, z2))) m_7731_(p, state, 3);
    }

    /**
     * Drops nothing, whatever drop says; Minecraft spawns the block's drops when it is true.
     */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        if (m_8055_(pos).m_60795_()) return false;
        broken.add(pos);
        return m_7731_(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public boolean m_46961_(BlockPos pos, boolean drop) { return m_46953_(pos, drop, null); }

    /** Sky light is 15 under open sky, 0 under cover; block light falls off by one per block. */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) return m_45527_(pos) ? 15 : 0;
        int best = 0;
        for (BlockPos l : lights) {
            int d = Math.abs(l.m_123341_() - pos.m_123341_()) + Math.abs(l.m_123342_() - pos.m_123342_()) + Math.abs(l.m_123343_() - pos.m_123343_());
            best = Math.max(best, m_8055_(l).block().light - d);
        }
        return best;
    }

    public int m_46803_(BlockPos pos) {
        // Night takes a flat 11 here; Minecraft darkens the sky gradually and with weather.
        return Math.max(m_45517_(LightLayer.BLOCK, pos), m_45517_(LightLayer.SKY, pos) - (m_46461_() ? 0 : 11));
    }

    public boolean m_45527_(BlockPos pos) {
        for (int y = pos.m_123342_() + 1; y <= maxY; y++) {
            if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) return false;
        }
        return true;
    }

    public boolean m_46461_() { return dayTime % 24000 < 12000; }
    public long m_46467_() { return gameTime; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public Difficulty m_46791_() { return difficulty; }
    public Holder<Biome> m_204166_(BlockPos pos) { return biome; }
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }

    /** The first y above the highest block that stops movement. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = maxY; y >= minY; y--) {
            BlockPos p = new BlockPos(x, y, z);
            BlockState s = m_8055_(p);
            if (!s.m_60812_(this, p).m_83281_() || !s.m_60819_().m_76178_()) return y + 1;
        }
        return minY;
    }

    public boolean m_45772_(AABB box) {
        for (BlockPos p : BlockPos.m_121940_(BlockPos.m_274446_(new Vec3(box.minX, box.minY, box.minZ)),
                BlockPos.m_274446_(new Vec3(box.maxX - 1.0E-7, box.maxY - 1.0E-7, box.maxZ - 1.0E-7)))) {
            VoxelShape s = m_8055_(p).m_60812_(this, p);
            if (!s.m_83281_() && s.box().move(p.m_123341_(), p.m_123342_(), p.m_123343_()).intersects(box)) return false;
        }
        return true;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.isRemoved() && e.m_20191_().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    public List<Player> players() { return m_6443_(Player.class, new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), p -> true); }

    /**
     * A negative maxDist acts like its absolute value here; in Minecraft it means no limit.
     */
    public Player m_45930_(Entity from, double maxDist) {
        Player best = null;
        double bestDist = maxDist * maxDist;
        for (Player p : players()) {
            double d = p.m_20280_(from);
            if (!p.m_5833_() && (best == null ? d <= bestDist : d < bestDist)) {
                best = p;
                bestDist = d;
            }
        }
        return best;
    }

    public Player m_46003_(UUID id) {
        return players().stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }

    /**
     * Always accepts; Minecraft can refuse, for example a duplicate UUID or a cancelled Forge join
     * event.
     */
    public boolean m_7967_(Entity e) {
        entities.add(e);
        added.add(e);
        return true;
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /**
     * except is ignored and nothing is sent; Minecraft sends the sound to nearby players other
     * than except.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, source, new Vec3(x, y, z), volume, pitch));
    }

    public RegistryAccess m_9598_() { return server.registryAccess; }

    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources(m_9598_());
        return damageSources;
    }

    /** One game tick: time goes on, each entity ticks, removed ones leave. */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.isRemoved()) e.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }
}
