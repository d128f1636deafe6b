/*
 * Declares the mod's entity type through a deferred register in the "nout" namespace.
 */
package com.ixrazo.registry;

import com.ixrazo.entity.NoutEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "nout");

    /**
     * The builder supplier runs only when ENTITIES performs its registration, and it makes
     * NoutEntity instances through that constructor in the MONSTER category. Calling NOUT.get()
     * before then throws.
     */
    public static final RegistryObject<EntityType<NoutEntity>> NOUT =
            ENTITIES.register("nout", () ->
                    EntityType.Builder.<NoutEntity>m_20704_(NoutEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.8f, 3.0f)
                            .m_20702_(10)
                            .m_20719_()
                            .m_20712_("nout")
            );
}
