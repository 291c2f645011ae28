// Stand-in for Minecraft's net.minecraft.server.packs.resources.PreparableReloadListener (not the real class):
// marks a listener that a data reload runs.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
}
