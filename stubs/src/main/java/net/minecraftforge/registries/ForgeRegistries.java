// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    private record Reg<T>(Map<ResourceLocation, T> entries) implements IForgeRegistry<T> {}

    /**
     * Only these three registries exist here.
     */
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Reg<>(new LinkedHashMap<>());
    public static final IForgeRegistry<Item> ITEMS = new Reg<>(new LinkedHashMap<>());
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new Reg<>(new LinkedHashMap<>());
}
