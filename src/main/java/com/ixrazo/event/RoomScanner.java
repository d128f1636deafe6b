package com.ixrazo.event;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;

/**
 * Finds the enclosed room around the player (flood fill through passable blocks), the door leading out of it,
 * and the glass in its walls. Doors and glass are never passed through; they are recorded where they border
 * the fill.
 */
public final class RoomScanner {

    /** A glass block in the room's wall: its center, the direction leading out, and a spot just outside it. */
    public record WindowSpot(BlockPos glass, Vec3 glassCenter, Direction out, Vec3 stand) {}

    /**
     * @param cells      every passable block of the enclosed room
     * @param doorCenter the center of the chosen door, a little above its lower half
     * @param doorStand  a free spot outside the room, one or two blocks out from the door
     * @param windows    glass with a free cell outside the room beyond it; may be empty
     */
    public static final class Result {
        public final Set<Long> cells;
        public final Vec3 doorCenter;
        public final Vec3 doorStand;
        public final List<WindowSpot> windows;

        Result(Set<Long> cells, Vec3 doorCenter, Vec3 doorStand, List<WindowSpot> windows) {
            this.cells = cells;
            this.doorCenter = doorCenter;
            this.doorStand = doorStand;
            this.windows = windows;
        }

        /**
         * True when the player's feet block or the block above it is a room cell, which matches
         * scan starting the fill one block up when the feet block is not passable.
         */
        public boolean contains(ServerPlayer p) {
            BlockPos feet = p.m_20183_();
            return cells.contains(feet.m_121878_()) || cells.contains(feet.m_7494_().m_121878_());
        }
    }

    /** Safety cap: a flood fill that blows past this means the space is not an enclosed room. */
    private static final int LIMIT = 700;

    private RoomScanner() {}

    /** Null when the player is not inside an enclosed room with a door that has a free spot outside it. */
    public static Result scan(ServerLevel level, ServerPlayer player) {
        BlockPos start = player.m_20183_();
        // If neither the feet block nor the one above is passable there is nothing to fill, so the
        // player is treated as outside any room.
        if (!passable(level, start)) {
            start = start.m_7494_();
            if (!passable(level, start)) return null;
        }

        Set<Long> cells = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        Map<BlockPos, Direction> doors = new LinkedHashMap<>();   // lower half of a door, and the direction leading out
        Map<BlockPos, Direction> glass = new LinkedHashMap<>();   // a glass block, and the direction leading out

        cells.add(start.m_121878_());
        queue.add(start);

        while (!queue.isEmpty()) {
            BlockPos p = queue.poll();
            for (Direction d : Direction.values()) {
                BlockPos n = p.m_121945_(d);
                // One unloaded neighbour aborts the whole scan instead of counting as a wall, so a
                // room touching unloaded chunks yields null.
                if (!level.m_46805_(n)) return null;          // unloaded chunk
                BlockState s = level.m_8055_(n);

                if (s.m_60734_() instanceof DoorBlock) {
                    // Only horizontal faces are recorded, so a door or pane met from above or
                    // below acts as a wall but never becomes an exit or window.
                    if (d.m_122434_().m_122479_()) {
                        // key each door by its lower half
                        BlockPos low = s.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER ? n : n.m_7495_();
                        // Both halves map to one key. Only the first direction the fill reaches it
                        // from is kept, and insertion order is kept so equal distances sort in
                        // discovery order.
                        doors.putIfAbsent(low.m_7949_(), d);
                    }
                    // doors are never passed through, open or closed
                    continue;
                }

                if (isGlass(s)) {
                    if (d.m_122434_().m_122479_()) glass.putIfAbsent(n.m_7949_(), d);
                    continue;
                }

                // cells.add returning false stops revisits. The cap is checked after adding, so a
                // room may hold at most 700 cells and the 701st gives null.
                if (passable(level, n) && cells.add(n.m_121878_())) {
                    if (cells.size() > LIMIT) return null;    // open world
                    queue.add(n);
                }
            }
        }
        // Without a door on a horizontal face the space is not treated as a room.
        if (doors.isEmpty()) return null;

        // Try the doors nearest the player first.
        List<Map.Entry<BlockPos, Direction>> sorted = new ArrayList<>(doors.entrySet());
        Vec3 pp = player.m_20182_();
        sorted.sort(Comparator.comparingDouble(e -> e.getKey().m_203198_(pp.f_82479_, pp.f_82480_, pp.f_82481_)));

        Vec3 doorCenter = null, doorStand = null;
        for (var e : sorted) {
            BlockPos low = e.getKey();
            Direction out = e.getValue();
            // Cells inside the room are skipped, so the stand spot is always outside. If neither
            // distance fits, the next nearest door is tried.
            for (int dist : new int[]{2, 1}) {            // prefer two blocks out, then one
                BlockPos c = low.m_5484_(out, dist);
                if (cells.contains(c.m_121878_())) continue;
                if (standable(level, c)) {
                    doorStand = new Vec3(c.m_123341_() + 0.5, c.m_123342_(), c.m_123343_() + 0.5);
                    // 1.2 up from the lower half's base puts the point 0.2 into the upper half.
                    doorCenter = new Vec3(low.m_123341_() + 0.5, low.m_123342_() + 1.2, low.m_123343_() + 0.5);
                    break;
                }
            }
            if (doorStand != null) break;
        }
        if (doorStand == null) return null;      // no spot to stand outside any door

        // A pane counts when the cell beyond it is free and not part of the room.
        List<WindowSpot> windows = new ArrayList<>();
        for (var e : glass.entrySet()) {
            // At most 40 windows, taken in discovery order.
            if (windows.size() >= 40) break;
            BlockPos g = e.getKey();
            Direction out = e.getValue();
            BlockPos outside = g.m_121945_(out);
            if (cells.contains(outside.m_121878_()) || !free(level, outside)) continue;
            Vec3 center = new Vec3(g.m_123341_() + 0.5, g.m_123342_() + 0.5, g.m_123343_() + 0.5);
            // just outside the glass, 1.5 blocks below its center
            Vec3 stand = new Vec3(center.f_82479_ + out.m_122429_() * 0.78, center.f_82480_ - 1.5, center.f_82481_ + out.m_122431_() * 0.78);
            windows.add(new WindowSpot(g, center, out, stand));
        }
        return new Result(cells, doorCenter, doorStand, windows);
    }

    public static boolean isGlass(BlockState s) {
        return s.m_204336_(Tags.Blocks.GLASS) || s.m_204336_(Tags.Blocks.GLASS_PANES);
    }

    private static boolean passable(ServerLevel level, BlockPos p) {
        BlockState s = level.m_8055_(p);
        // Cells holding any fluid are never passable, even with an empty collision shape.
        return s.m_60819_().m_76178_() && s.m_60812_(level, p).m_83281_();
    }

    private static boolean free(ServerLevel level, BlockPos p) {
        return level.m_46805_(p) && passable(level, p);
    }

    /** Three free blocks high on top of a sturdy floor. */
    private static boolean standable(ServerLevel level, BlockPos c) {
        // Also needs a floor whose top face is sturdy.
        return free(level, c) && free(level, c.m_7494_())
            && free(level, c.m_6630_(2))
            && level.m_8055_(c.m_7495_()).m_60783_(level, c.m_7495_(), Direction.UP);
    }
}
