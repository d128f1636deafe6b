// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/** Damage sources of the damage types in a level's registry. */
public class DamageSources {
    private final Registry<DamageType> types;

    public DamageSources(RegistryAccess access) { types = access.m_175515_(Registries.f_268580_); }

    /**
     * Takes a String path in the minecraft namespace, where Minecraft's method takes a
     * ResourceKey.
     */
    public DamageSource source(String type, Entity direct, Entity causing) {
        return new DamageSource(types.m_203636_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", type)))
                .orElseThrow(), direct, causing);
    }

    public DamageSource m_269333_(LivingEntity mob) { return source("mob_attack", mob, mob); }
}
