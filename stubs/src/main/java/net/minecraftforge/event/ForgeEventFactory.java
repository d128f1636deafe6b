// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ForgeEventFactory {
    /** The mobGriefing game rule. */
    public static boolean getMobGriefingEvent(Level level, Entity entity) { return level.mobGriefing; }
}
