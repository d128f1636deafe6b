// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    public static final TagKey<DamageType> f_268738_ = TagKey.of("minecraft", "bypasses_invulnerability");
    public static final TagKey<DamageType> f_268524_ = TagKey.of("minecraft", "is_projectile");
}
