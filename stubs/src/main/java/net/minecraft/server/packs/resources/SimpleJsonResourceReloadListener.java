// Stand-in for Minecraft's net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener (not the real
// class): reads every data/<ns>/<dir>/<path>.json into a map keyed <ns>:<path>; a file that is not JSON is
// logged and skipped.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import net.minecraft.resources.ResourceLocation;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class SimpleJsonResourceReloadListener extends SimplePreparableReloadListener<Map<ResourceLocation, JsonElement>> {
    private static final Logger LOGGER = LogManager.getLogger();

    /** scanDirectory. */
    public static void m_278771_(ResourceManager manager, String dir, Gson gson, Map<ResourceLocation, JsonElement> out) {
        String suffix = ".json";
        manager.listResources(dir, suffix).forEach((location, file) -> {
            String path = location.m_135815_();
            ResourceLocation id = new ResourceLocation(location.m_135827_(),
                    path.substring(dir.length() + 1, path.length() - suffix.length()));
            try (Reader reader = Files.newBufferedReader(file)) {
                JsonReader json = new JsonReader(reader);
                json.setLenient(false);
                // Unlike Minecraft, which throws IllegalStateException when the id is already in
                // the map, this stub replaces the earlier entry.
                out.put(id, gson.getAdapter(JsonElement.class).read(json));
            } catch (IllegalArgumentException | IOException | JsonParseException e) {
                LOGGER.error("Couldn't parse data file {} from {}", id, location, e);
            }
        });
    }
}
