/*
 * Checks that loading the mod binds its codex key to X, sees Epic Fight and Curios as present, and
 * adds its data reload listeners, with no mixin failures recorded.
 */
package lannerix.sl.codex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;

import org.junit.jupiter.api.Test;

import host.mixin.MixinAgent;
import lannerix.sl.codex.jsoncodex.manager.ArmorCodexDataManager;
import lannerix.sl.codex.jsoncodex.manager.CuriosCodeDataManager;
import lannerix.sl.codex.jsoncodex.manager.RenderableCodexDataManager;

class SLMCodexTest {

    @Test
    void startRegistersTheKeyTheReloadListenersAndTheHooksOfTheLoadedMods() {
        // Finds the mapping by its name; orElseThrow fails the test if the mod added no such key.
        KeyMapping key = Arrays.stream(TestGame.MC.f_91066_.f_92059_)
                .filter(mapping -> mapping.m_90860_().equals("slm_codex.core.key.render_details_screen"))
                .findFirst().orElseThrow();
        assertEquals(TestGame.KEY_X, key.getKey().m_84873_());
        assertEquals("X", key.m_90863_().getString());

        assertTrue(SLMCodex.isEpicFight);
        assertTrue(SLMCodex.isCurios);

        // Posting a new event on the Forge bus collects every listener the loaded mods add for a
        // data reload.
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        // The Curios hook runs inside CapabilityRun, before the constructor adds its own listeners.
        assertEquals(List.of(CuriosCodeDataManager.class, RenderableCodexDataManager.class, ArmorCodexDataManager.class, CuriosCodeDataManager.class),
                event.getListeners().stream().map(Object::getClass).toList());

        // An empty failure list means every mixin the host applied went in without error.
        assertEquals(List.of(), MixinAgent.FAILURES);
    }
}
