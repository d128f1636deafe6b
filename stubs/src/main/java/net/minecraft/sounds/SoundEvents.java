// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * Builds an event without registering it, while Minecraft registers each vanilla sound event
     * in its sound event registry.
     */
    private static SoundEvent of(String name) { return new SoundEvent(new ResourceLocation("minecraft", name)); }

    public static final SoundEvent f_215762_ = of("entity.warden.heartbeat");
    public static final SoundEvent f_215763_ = of("entity.warden.hurt");
    public static final SoundEvent f_215764_ = of("entity.warden.listening");
    public static final SoundEvent f_215768_ = of("entity.warden.nearby_closest");
    public static final SoundEvent f_215773_ = of("entity.warden.step");
    public static final SoundEvent f_215778_ = of("entity.warden.attack_impact");
    public static final SoundEvent f_215779_ = of("entity.warden.death");
    public static final SoundEvent f_11850_ = of("entity.enderman.scream");
    public static final SoundEvent f_11851_ = of("entity.enderman.stare");
    public static final SoundEvent f_11852_ = of("entity.enderman.teleport");
    public static final SoundEvent f_11880_ = of("entity.elder_guardian.curse");
    public static final SoundEvent f_11937_ = of("block.fire.extinguish");
    public static final SoundEvent f_12346_ = of("item.shield.block");
    public static final SoundEvent f_12554_ = of("entity.wither.ambient");
    public static final SoundEvent f_12627_ = of("block.wooden_door.open");
}
