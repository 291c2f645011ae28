/*
 * Loads armor codex JSON entries whenever resources reload and serves them by resource location.
 * The first overridden method collects the raw JSON elements, the base class hands that map to the
 * second, and the second decodes each element into a JsonArmorCodexEntry and swaps the finished
 * map into the shared static field that getEntry reads.
 */
package lannerix.sl.codex.jsoncodex.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.codex.SLMCodex;
import lannerix.sl.codex.jsoncodex.JsonArmorCodexEntry;

public class ArmorCodexDataManager extends SimplePreparableReloadListener<Map<ResourceLocation, JsonElement>> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    /**
     * Shared by every instance and by getEntry. It is replaced whole on each reload rather than
     * edited, and it is empty until the first reload completes.
     */
    private static Map<ResourceLocation, JsonArmorCodexEntry> codexEntries = new HashMap<>();

    @Override
    protected @NotNull Map<ResourceLocation, JsonElement> m_5944_(@NotNull ResourceManager manager, @NotNull ProfilerFiller profiler) {
        SLMCodex.LOGGER.info("[Armor Codex Entry] Preparing Codex JSONs...");
        Map<ResourceLocation, JsonElement> map = new HashMap<>();
        SimpleJsonResourceReloadListener.m_278771_(manager, "armor_codex", GSON, map);
        return map;
    }

    @Override
    protected void m_5787_(@NotNull Map<ResourceLocation, JsonElement> object, @NotNull ResourceManager manager, @NotNull ProfilerFiller profiler) {
        Map<ResourceLocation, JsonArmorCodexEntry> newEntries = new HashMap<>();
        object.forEach((location, element) -> {
            // An element that fails to decode is logged by its message and skipped, so one bad
            // file leaves the rest of the reload intact.
            try {
                JsonArmorCodexEntry entry = GSON.fromJson(element, JsonArmorCodexEntry.class);
                newEntries.put(location, entry);
                SLMCodex.LOGGER.info("[Armor Codex Entry] Codex {} added!", location);
            } catch (Exception e) {
                SLMCodex.LOGGER.error("[Armor Codex Entry] Error when trying to load the Codex: {}, due to a: {}", location, e.getMessage());
            }
        });

        // Assigning the completed map only at the end means lookups see either the old set or the
        // new one, never a partly filled map.
        codexEntries = newEntries;
    }

    public static Optional<JsonArmorCodexEntry> getEntry(ResourceLocation id){
        return Optional.ofNullable(codexEntries.get(id));
    }
}
