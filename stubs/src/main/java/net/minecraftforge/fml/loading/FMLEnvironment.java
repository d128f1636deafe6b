// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** What this process runs as; the loader sets it. */
    public static Dist dist = Dist.DEDICATED_SERVER;
}
