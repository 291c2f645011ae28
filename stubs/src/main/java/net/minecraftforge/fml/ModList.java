// Stand-in for Forge's net.minecraftforge.fml.ModList (not the real class): the ids of the mods loaded, which the host sets.
package net.minecraftforge.fml;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> loaded = new HashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /** Host: marks these mods as loaded. */
    public void addLoaded(String... modIds) {
        Collections.addAll(loaded, modIds);
    }
}
