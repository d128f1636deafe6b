/*
 * Checks RoomScanner.scan against buildRoom's room: 75 cells, the door centre, the spot just
 * outside the door, and one window at (0, 65, -3) facing north. scan must give null on open
 * ground, when stone fills the outside spot or the door, and when the room crosses level.maxX.
 */
package com.ixrazo.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ixrazo.HostTest;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Job 9: the room scan. */
class RoomScannerTest extends HostTest {

    @Test
    void aClosedRoomGivesItsCellsDoorStandingSpotAndWindow() {
        buildRoom();
        RoomScanner.Result room = RoomScanner.scan(level, player);
        assertEquals(75, room.cells.size());
        assertEquals("(3.50, 65.20, 0.50)", room.doorCenter.toString());
        assertEquals("(5.50, 64.00, 0.50)", room.doorStand.toString());
        assertEquals(1, room.windows.size());
        assertEquals(new BlockPos(0, 65, -3), room.windows.get(0).glass());
        assertEquals(Direction.NORTH, room.windows.get(0).out());
        assertEquals(true, room.contains(player));
    }

    @Test
    void anOpenOrDoorlessOrBlockedOrUnloadedRoomGivesNull() {
        assertNull(RoomScanner.scan(level, player), "open ground");
        buildRoom();
        // Stone at x 4..5 covers the standing spot at (5, 64, 0).
        level.fill(4, 64, 0, 5, 66, 0, Blocks.STONE.defaultBlockState());
        assertNull(RoomScanner.scan(level, player), "no spot outside the door");
        // Fills the door gap at x 3, y 64..65.
        level.fill(3, 64, 0, 3, 65, 0, Blocks.STONE.defaultBlockState());
        assertNull(RoomScanner.scan(level, player), "no door");
        buildRoom();
        // The door at x 3 now lies past maxX 2.
        level.maxX = 2;
        assertNull(RoomScanner.scan(level, player), "touches unloaded blocks");
    }
}
