// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class Registries {
    public static final ResourceKey<Registry<DamageType>> f_268580_ =
            ResourceKey.m_135785_(null, new ResourceLocation("minecraft", "damage_type"));
}
