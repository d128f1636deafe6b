// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    public final ResourceLocation name;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> m = new Message<>(id, encoder, decoder, handler);
        byId.put(id, m);
        byType.put(type, m);
    }

    public Integer idOf(Class<?> type) { return byType.containsKey(type) ? byType.get(type).id : null; }

    /** Encodes the message after its id, records it as sent to the target, then decodes and handles it on the client. */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        Message<M> out = (Message<M>) byType.get(msg.getClass());
        if (out == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeByte(out.id);
        out.encoder.accept(msg, buf);
        // Instead of going out over the network, the message is recorded on the player's
        // connection, and its handler runs at once on the caller's thread; Forge handles it later,
        // on the receiving side.
        target.player().f_8906_.sent.add(msg);
        Message<Object> in = (Message<Object>) byId.get((int) buf.readByte());
        NetworkEvent.Context ctx = new NetworkEvent.Context();
        in.handler.accept(in.decoder.apply(buf), () -> ctx);
    }
}
