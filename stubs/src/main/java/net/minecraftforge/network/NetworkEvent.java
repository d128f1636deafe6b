// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

public class NetworkEvent {
    /** Where a message is handled: on the receiving side's main thread here. */
    public static class Context {
        public boolean handled;

        public CompletableFuture<Void> enqueueWork(Runnable r) {
            r.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean h) { handled = h; }
    }
}
