// Stand-in for Minecraft's net.minecraft.util.profiling.ProfilerFiller (not the real class): the profiler handed
// to reload listeners; nothing is profiled here.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    ProfilerFiller EMPTY = new ProfilerFiller() {};
}
