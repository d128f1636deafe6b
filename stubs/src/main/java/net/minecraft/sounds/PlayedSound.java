// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.sounds;

import net.minecraft.world.phys.Vec3;

/** The stand-in's record of a sound played in a level or to a player. */
public record PlayedSound(SoundEvent sound, SoundSource source, Vec3 pos, float volume, float pitch) {
    @Override public String toString() { return sound + " (" + source + ") at " + pos; }
}
