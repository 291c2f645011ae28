// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManager (not the real class): the data
// packs of a reload, each a directory holding data/<ns>/...; a later pack's file wins over an earlier one's.
package net.minecraft.server.packs.resources;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Minecraft's ResourceManager, whose listResources takes a predicate on the id and yields
 * Resource objects, this stub picks files by name suffix and gives plain file paths from pack
 * directories.
 */
public interface ResourceManager {

    /** Every file under data/<ns>/<dir>/ whose name ends with suffix, keyed <ns>:<dir>/<path><suffix>. */
    Map<ResourceLocation, Path> listResources(String dir, String suffix);

    static ResourceManager ofPacks(Path... packRoots) {
        return (dir, suffix) -> {
            Map<ResourceLocation, Path> found = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
            try {
                for (Path root : packRoots) {
                    Path data = root.resolve("data");
                    if (!Files.isDirectory(data)) continue;
                    try (Stream<Path> namespaces = Files.list(data)) {
                        for (Path namespace : namespaces.filter(Files::isDirectory).toList()) {
                            scan(namespace, dir, suffix, found);
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return found;
        };
    }

    private static void scan(Path namespace, String dir, String suffix, Map<ResourceLocation, Path> found) throws IOException {
        Path base = namespace.resolve(dir);
        if (!Files.isDirectory(base)) return;
        try (Stream<Path> files = Files.walk(base)) {
            for (Path file : files.filter(f -> Files.isRegularFile(f) && f.getFileName().toString().endsWith(suffix)).toList()) {
                String path = namespace.relativize(file).toString().replace(File.separatorChar, '/');
                ResourceLocation id = ResourceLocation.m_135820_(namespace.getFileName() + ":" + path);
                if (id != null) found.put(id, file);
            }
        }
    }
}
