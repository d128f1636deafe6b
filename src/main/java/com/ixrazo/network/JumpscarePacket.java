/*
 * Carries a jumpscare request, made of a tick count and a mode, from the server to the client.
 * encode writes the count as an int and the mode as one byte, decode reads them back in that same
 * order, and handle runs the client trigger on the main thread.
 */
package com.ixrazo.network;

import com.ixrazo.client.ClientJumpscare;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class JumpscarePacket {

    private final int ticks;
    private final int mode;   // 0 = full, 1 = quick

    public JumpscarePacket(int ticks) { this(ticks, 0); }

    public JumpscarePacket(int ticks, boolean quick) { this(ticks, quick ? 1 : 0); }

    public JumpscarePacket(int ticks, int mode) {
        this.ticks = ticks;
        this.mode = mode;
    }

    public static void encode(JumpscarePacket packet, FriendlyByteBuf buf) {
        buf.writeInt(packet.ticks);
        buf.writeByte(packet.mode);
    }

    public static JumpscarePacket decode(FriendlyByteBuf buf) {
        // readByte gives a byte, which widens to int, so this picks the (int, int) constructor
        // rather than the boolean one.
        return new JumpscarePacket(buf.readInt(), buf.readByte());
    }

    public static void handle(JumpscarePacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                        () -> ClientJumpscare.trigger(packet.ticks, packet.mode)
                )
        );
        ctx.get().setPacketHandled(true);
    }
}
