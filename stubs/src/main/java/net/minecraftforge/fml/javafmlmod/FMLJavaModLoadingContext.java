// Stand-in for Forge's net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext (not the real class): a mod's loading context with its own mod bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private final IEventBus modEventBus = new EventBus();

    /** Host: a context for one mod, as the loader makes it. */
    public FMLJavaModLoadingContext() {
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
