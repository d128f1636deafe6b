/*
 * Covers how a Nout responds to damage, what its death sets off, and which state survives a save
 * and reload through NBT. The night setup keeps each Nout from leaving before the checks run.
 */
package com.ixrazo.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixrazo.HostTest;
import com.ixrazo.NoutConfig;
import com.ixrazo.event.RoomScanner;
import com.ixrazo.registry.ModEntities;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 13 and 14: damage, death and revenge; save and load. */
class NoutEntityTest extends HostTest {

    @BeforeEach
    void night() {
        level.dayTime = 18000;
    }

    @Test
    void meleeIsShruggedOffAndStartsAChaseWhileOtherDamageApplies() {
        NoutEntity hit = nout(0.5, 64, 10.5);
        // Melee from player1 is refused: the call returns false and health stays at 80, yet it
        // still starts a chase and plays a shield block sound.
        assertFalse(hit.m_6469_(level.m_269111_().source("player_attack", player, player), 5));
        assertEquals(80.0F, hit.getHealth());
        assertTrue(hit.isChasing());
        assertEquals("item.shield.block", levelSounds().get(0));
        NoutEntity shot = nout(0.5, 64, -10.5);
        // Ranged damage applies in full: 80 - 5 = 75.
        assertTrue(shot.m_6469_(level.m_269111_().source("arrow", null, player), 5));
        assertEquals(75.0F, shot.getHealth());
        assertTrue(shot.isChasing());
    }

    @Test
    void deathBringsABoltTheRedTitleAndARevengeForTheKiller() {
        // A 20-tick delay lets the test see the revenge Nout arrive without long ticking.
        NoutConfig.REVENGE_DELAY_TICKS.set(20);
        NoutEntity n = nout(0.5, 64, 10.5);
        // 100 exceeds the 80 health, so this single hit kills.
        n.m_6469_(level.m_269111_().source("arrow", null, player), 100);
        // Index 0 is player1 and index 1 the Nout, so the bolt is the third entity added.
        LightningBolt bolt = (LightningBolt) level.added.get(2);
        assertTrue(bolt.visualOnly);
        MutableComponent title = (MutableComponent) ((ClientboundSetTitleTextPacket) player.f_8906_.sent.get(1)).text();
        assertEquals("Esto no ha terminado...", title.getString());
        // The style list must hold red, then italic, in that order.
        assertEquals(List.of(ChatFormatting.RED, ChatFormatting.ITALIC), title.style);
        tick(20);
        assertTrue(n.isRemoved());
        // After the delay, the dead Nout is gone and the next entity added is a revenge Nout.
        assertTrue(((NoutEntity) level.added.get(3)).isRevenge());
    }

    private NoutEntity reload(NoutEntity n) {
        // The copy is never added to the level, so only the saved tag shapes it.
        NoutEntity loaded = ModEntities.NOUT.get().m_20615_(level);
        loaded.load(n.saveWithoutId(new CompoundTag()));
        return loaded;
    }

    @Test
    void aSavedNoutKeepsItsChaseRevengeAndObserveStateButNotItsSiege() {
        NoutEntity chaser = nout(0.5, 64, 20.5);
        chaser.m_6710_(player);
        // 30 ticks of observing happen before the hit, and the saved NoutObserve count must keep
        // them.
        tick(30);
        chaser.m_6469_(level.m_269111_().source("arrow", null, player), 1);
        NoutEntity loaded = reload(chaser);
        assertTrue(loaded.isChasing() && !loaded.isRevenge());
        // The chase speed of 0.36 is the base 0.30 × 1.2, and it must survive loading.
        assertEquals(0.36, loaded.m_21051_(Attributes.f_22279_).getValue());
        assertEquals(30, loaded.saveWithoutId(new CompoundTag()).m_128451_("NoutObserve"));
        // NoutAnnounced is saved as true by this point.
        assertTrue(loaded.saveWithoutId(new CompoundTag()).m_128471_("NoutAnnounced"));
        NoutEntity avenger = nout(0.5, 64, 20.5);
        avenger.startRevenge(player);
        NoutEntity back = reload(avenger);
        assertTrue(back.isRevenge());
        // The revenge speed of 0.504 is 0.36 × 1.4, and m_20206_ must come back as 4.0.
        assertEquals(0.504, back.m_21051_(Attributes.f_22279_).getValue());
        assertEquals(4.0F, back.m_20206_());
        buildRoom();
        NoutEntity besieger = nout(0.5, 64, 20.5);
        // A real room scan gives startSiege the same kind of input that NoutSiegeTest uses.
        besieger.startSiege(player, RoomScanner.scan(level, player));
        Entity fresh = reload(besieger);
        // None of the siege flags come back after loading.
        assertFalse(fresh.isInvulnerable() || fresh.isNoGravity());
    }
}
