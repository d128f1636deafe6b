/*
 * Checks the fake-message path. A calm player at night in a biome tagged f_207611_ gets a
 * title-timing packet, then a title text taken from MESSAGES, plus an ambient sound, and after
 * that a cooldown. NoutMessages.trySend returns false while a monster is near, when the list is
 * empty, or right after the player was hurt.
 */
package com.ixrazo.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixrazo.HostTest;
import com.ixrazo.NoutConfig;
import com.ixrazo.registry.ModEntities;

import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.biome.Biome;
import org.junit.jupiter.api.Test;

/** Job 8: fake messages to a calm player. */
class NoutMessagesTest extends HostTest {

    @Test
    void aCalmPlayerInTheForestGetsAConfiguredMessageAsATitleThenACooldown() {
        level.dayTime = 18000;
        level.biome = new Holder.Reference<>(new Biome(), Set.of(BiomeTags.f_207611_));
        // m_188503_ gives 1 for a bound of 50 and 0 for any other bound, and m_188500_ gives 0.99,
        // so the roll comes out the same on every run.
        level.f_46441_ = new RandomSource() {
            @Override public int m_188503_(int bound) { return bound == 50 ? 1 : 0; }
            @Override public double m_188500_() { return 0.99; }
        };
        // With quick scares off, the only sound the player hears is the message's own.
        NoutConfig.QUICK_ENABLED.set(false);
        NoutConfig.MESSAGES.set(List.of("No te escondas"));
        tick(180);
        assertEquals(List.of(), player.f_8906_.sent, "not calm before 200 ticks");
        tick(20);
        // Title timing in ticks: 10 fading in, 50 shown, 40 fading out.
        assertEquals(new ClientboundSetTitlesAnimationPacket(10, 50, 40), player.f_8906_.sent.get(0));
        MutableComponent text = (MutableComponent) ((ClientboundSetTitleTextPacket) player.f_8906_.sent.get(1)).text();
        assertEquals("No te escondas", text.getString());
        // The style list must be DARK_RED then ITALIC, in that order.
        assertEquals(List.of(ChatFormatting.DARK_RED, ChatFormatting.ITALIC), text.style);
        assertEquals(SoundSource.AMBIENT, player.heard.get(0).source());
        tick(400);
        // No new packets for 400 ticks after the first message.
        assertEquals(2, player.f_8906_.sent.size(), "cooldown");
    }

    @Test
    void aMonsterNearbyARecentHitOrAnEmptyListSendNothing() {
        player.f_19797_ = 1000;
        // A bare monster type with default attributes registered, so that m_20615_ can build an
        // instance.
        EntityType<Monster> zombie = EntityType.Builder.<Monster>m_20704_((t, l) -> new Monster(t, l) {}, MobCategory.MONSTER).m_20712_("zombie");
        DefaultAttributes.SUPPLIERS.put(zombie, Monster.m_33035_().m_22265_());
        Monster m = zombie.m_20615_(level);
        m.m_7678_(10, 64, 0, 0, 0);
        level.m_7967_(m);
        assertFalse(NoutMessages.trySend(player));
        // Removed, then a level tick, so the monster no longer counts as near.
        m.m_146870_();
        level.tick();
        NoutConfig.MESSAGES.set(List.of());
        assertFalse(NoutMessages.trySend(player));
        NoutConfig.MESSAGES.set(List.of("Te estoy viendo"));
        // A hit of 1 from a damage source tied to a Nout.
        player.m_6469_(level.m_269111_().m_269333_(ModEntities.NOUT.get().m_20615_(level)), 1);
        assertFalse(NoutMessages.trySend(player));
        // Once f_19797_ has moved 200 past the hit, the hit no longer blocks sending.
        player.f_19797_ += 200;
        assertTrue(NoutMessages.trySend(player));
    }
}
