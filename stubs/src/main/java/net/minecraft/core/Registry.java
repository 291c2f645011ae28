// Stand-in for Minecraft's net.minecraft.core.Registry (not the real class): ids to values and back.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public T register(ResourceLocation id, T value) {
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    /** getKey: the id of a value, or null when it is not registered. */
    public ResourceLocation m_7981_(T value) {
        return byValue.get(value);
    }

    /** get: the value of an id, or null when there is none. */
    public T m_7745_(ResourceLocation id) {
        return byId.get(id);
    }
}
