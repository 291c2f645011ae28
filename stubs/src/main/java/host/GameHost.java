// The host's part (no one class stood in for): what Minecraft and Forge do when the game starts a
// client, loads the mods and reloads data packs; the example and the tests start through it.
package host;

import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import yesman.epicfight.client.events.engine.RenderEngine;
import yesman.epicfight.events.EntityEvents;

public final class GameHost {
    private GameHost() {
    }

    /** Starts the client: a window of this size, a level and the local player added to it. */
    public static Minecraft startClient(int width, int height) {
        Minecraft minecraft = new Minecraft(width, height);
        minecraft.f_91073_ = new ClientLevel();
        minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, new GameProfile(UUID.randomUUID(), "Player"));
        minecraft.f_91073_.m_7967_(minecraft.f_91074_);
        return minecraft;
    }

    /**
     * Loads the mods as Forge does: the other mods present come first (Epic Fight registers its own
     * listeners), then the @Mod class is constructed with its loading context and the key mappings
     * are registered on its mod bus.
     */
    public static Object loadMod(Class<?> modClass, String... otherModIds) throws ReflectiveOperationException {
        ModList.get().addLoaded(otherModIds);
        if (ModList.get().isLoaded("epicfight")) {
            MinecraftForge.EVENT_BUS.register(RenderEngine.Events.class);
            MinecraftForge.EVENT_BUS.register(EntityEvents.class);
        }
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        Object mod = modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        context.getModEventBus().post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_));
        return mod;
    }

    /** A data reload over these pack folders: every listener the mods add is prepared, then applied. */
    public static void reloadData(Path... packs) {
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        ResourceManager manager = ResourceManager.ofPacks(packs);
        for (PreparableReloadListener listener : event.getListeners()) {
            ((SimplePreparableReloadListener<?>) listener).reload(manager);
        }
    }
}
