// Stand-in for Minecraft's net.minecraft.server.packs.resources.SimplePreparableReloadListener (not the real
// class): a reload listener that prepares its data, then applies it; the host runs both with reload.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {

    /** prepare. */
    protected abstract T m_5944_(ResourceManager manager, ProfilerFiller profiler);

    /** apply. */
    protected abstract void m_5787_(T prepared, ResourceManager manager, ProfilerFiller profiler);

    public void reload(ResourceManager manager) {
        T prepared = m_5944_(manager, ProfilerFiller.EMPTY);
        m_5787_(prepared, manager, ProfilerFiller.EMPTY);
    }
}
