/*
 * Opens the mod's single network channel and registers the jumpscare packet on it at index 0.
 * register must run before any JumpscarePacket is sent.
 */
package com.ixrazo.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NoutNetwork {

    /**
     * Both acceptance checks compare the peer's version with this string, so a peer reporting any
     * other value is refused on this channel.
     */
    private static final String PROTOCOL = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("nout", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    public static void register() {
        CHANNEL.registerMessage(
                0,
                JumpscarePacket.class,
                JumpscarePacket::encode,
                JumpscarePacket::decode,
                JumpscarePacket::handle
        );
    }
}
