/*
 * Registers the mod's sound events in the "nout" namespace through one deferred register, and
 * keeps tick lengths for several of them. Each handle comes from the private register helper,
 * which uses one name both as the registry entry and as the sound's location, so the two always
 * match.
 */
package com.ixrazo.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "nout");

    public static final RegistryObject<SoundEvent> ROAR = register("nout_roar");

    public static final RegistryObject<SoundEvent> CHASE_MUSIC = register("nout_chase_music");

    public static final RegistryObject<SoundEvent> CHASE_SCREAM = register("nout_chase_scream");

    public static final RegistryObject<SoundEvent> JUMPSCARE = register("nout_jumpscare");

    public static final RegistryObject<SoundEvent> DOOR_KNOCK = register("nout_door_knock");

    public static final RegistryObject<SoundEvent> WINDOW_KNOCK = register("nout_window_knock");

    public static final RegistryObject<SoundEvent> QUICK_SCREAM = register("nout_quick_scream");

    public static final RegistryObject<SoundEvent> CAVE_WARNING = register("nout_cave_warning");

    public static final RegistryObject<SoundEvent> CAVE_APPEAR = register("nout_cave_appear");

    public static final RegistryObject<SoundEvent> REVENGE_MUSIC = register("nout_revenge_music");

    public static final RegistryObject<SoundEvent> REVENGE_SCREAM = register("nout_revenge_scream");

    public static final RegistryObject<SoundEvent> REVENGE_JUMPSCARE = register("nout_revenge_jumpscare");

    public static final RegistryObject<SoundEvent> DEATH_BREATHING = register("nout_death_breathing");

    // Sound lengths in ticks
    public static final int CHASE_MUSIC_TICKS = 799;
    /**
     * At 20 ticks a second, 151 ticks is about 7.5 seconds, and REVENGE_MUSIC_TICKS at 1966 is
     * about 98 seconds. These values are fixed numbers, so each one must be updated by hand
     * whenever its audio is replaced. Not every sound has a length here.
     */
    public static final int CHASE_SCREAM_TICKS = 151;
    public static final int JUMPSCARE_TICKS = 96;
    public static final int DOOR_KNOCK_TICKS = 74;
    public static final int WINDOW_KNOCK_TICKS = 40;
    public static final int QUICK_SCARE_TICKS = 30;
    public static final int REVENGE_MUSIC_TICKS = 1966;
    public static final int REVENGE_SCREAM_TICKS = 439;
    public static final int REVENGE_JUMPSCARE_TICKS = 55;

    /**
     * The factory runs only when SOUNDS registers its entries. A name passed twice would be
     * rejected by the deferred register as a duplicate.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("nout", name)));
    }
}
