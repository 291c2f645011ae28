// Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus (not the real class): registers listeners and posts events to them.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);

    /** Adds a listener whose event type is taken from the consumer's type argument. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Runs every listener for the event; returns whether it was cancelled (events are never cancelled here). */
    boolean post(Event event);
}
