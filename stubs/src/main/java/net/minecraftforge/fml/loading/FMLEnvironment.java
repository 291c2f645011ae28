// Stand-in for Forge's net.minecraftforge.fml.loading.FMLEnvironment (not the real class): which physical side runs; the host may change it.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
