// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    /** Adds each public static @SubscribeEvent method of the class, for events of its parameter's type. */
    void register(Class<?> subscriber);

    void post(Event event);
}
