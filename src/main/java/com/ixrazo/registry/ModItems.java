/*
 * Registers a spawn egg for the NOUT entity, with 0x050505 as its base color and 0xB00000 as its
 * spot color.
 */
package com.ixrazo.registry;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "nout");

    /**
     * The egg takes the RegistryObject handle itself, so the item can be built before the entity
     * type has been resolved.
     */
    public static final RegistryObject<Item> NOUT_SPAWN_EGG =
            ITEMS.register("nout_spawn_egg", () ->
                    new ForgeSpawnEggItem(ModEntities.NOUT, 0x050505, 0xB00000, new Item.Properties())
            );
}
