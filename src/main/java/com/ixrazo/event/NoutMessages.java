package com.ixrazo.event;

import com.ixrazo.NoutConfig;
import com.ixrazo.entity.NoutEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.monster.Monster;

/**
 * Fake Nout messages, shown as titles. A random message from the config is sent to a calm
 * player together with a random ambient sound, spaced out by a configurable cooldown.
 */
public final class NoutMessages {

    /**
     * Game time before which no message is sent. A missing key reads as 0.
     */
    private static final String NEXT_KEY = "nout_next_msg";

    // one is picked at random per message
    private static final SoundEvent[] SOUNDS = {
            SoundEvents.f_215762_,
            SoundEvents.f_215768_,
            SoundEvents.f_215764_,
            SoundEvents.f_11851_,
            SoundEvents.f_11880_,
            SoundEvents.f_12554_
    };

    private NoutMessages() {}

    /** Calm: not hurt by a mob in the last 200 ticks AND no monster other than Nout within 20 blocks. */
    public static boolean isCalm(ServerPlayer player) {
        if (player.f_19797_ - player.m_21213_() < 200) {
            return false;
        }
        // The hitbox is grown by 20 on every side. Nout itself never breaks calmness.
        return player.m_9236_()
                .m_6443_(Monster.class, player.m_20191_().m_82400_(20),
                        m -> !(m instanceof NoutEntity))
                .isEmpty();
    }

    /** Show {@code text} to the player as a title. */
    public static void sendTitle(ServerPlayer player, String text, ChatFormatting color) {
        // fade in 10 ticks, hold 50, fade out 40
        player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 50, 40));
        // italic, in the caller's color
        player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(
                Component.m_237113_(text).m_130944_(color, ChatFormatting.ITALIC)));
    }

    /**
     * Attempt a message: respects the spacing cooldown and the calmness gate.
     * Returns whether one was sent.
     */
    public static boolean trySend(ServerPlayer player) {
        long now = player.m_9236_().m_46467_();
        CompoundTag data = player.getPersistentData();
        // The cooldown comparison runs before isCalm, so the entity search is skipped while the
        // cooldown is active.
        if (now < data.m_128454_(NEXT_KEY) || !isCalm(player)) {
            return false;
        }
        List<? extends String> messages = NoutConfig.MESSAGES.get();
        // An empty list leaves the cooldown unset, so every later attempt checks the list again.
        if (messages.isEmpty()) {
            return false;
        }
        String text = messages.get(player.m_217043_().m_188503_(messages.size()));
        sendTitle(player, text, ChatFormatting.DARK_RED);
        // random sound with a slightly randomized low pitch
        SoundEvent sound = SOUNDS[player.m_217043_().m_188503_(SOUNDS.length)];
        // The pitch ranges from 0.6 to 0.9.
        player.m_6330_(sound, SoundSource.AMBIENT, 1.4F, 0.6F + player.m_217043_().m_188501_() * 0.3F);
        // The cooldown advances only after a message was actually shown.
        data.m_128356_(NEXT_KEY, now + NoutConfig.MESSAGE_COOLDOWN_TICKS.get());
        return true;
    }
}
