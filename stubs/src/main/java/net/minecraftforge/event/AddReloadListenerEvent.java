// Stand-in for Forge's net.minecraftforge.event.AddReloadListenerEvent (not the real class): collects the reload listeners of a data reload.
package net.minecraftforge.event;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraftforge.eventbus.api.Event;

import java.util.ArrayList;
import java.util.List;

public class AddReloadListenerEvent extends Event {
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    public AddReloadListenerEvent() {
    }

    public void addListener(PreparableReloadListener listener) {
        listeners.add(listener);
    }

    /** Host: the listeners added, in order, for the host to prepare and apply. */
    public List<PreparableReloadListener> getListeners() {
        return List.copyOf(listeners);
    }
}
