package lannerix.sl.codex;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import lannerix.sl.codex.events.CodexScreenEvent;
import lannerix.sl.codex.events.CodexTooltipEvent;
import lannerix.sl.codex.events.ShadowEpicFightTooltip;
import lannerix.sl.codex.jsoncodex.manager.ArmorCodexDataManager;
import lannerix.sl.codex.jsoncodex.manager.CuriosCodeDataManager;
import lannerix.sl.codex.jsoncodex.manager.RenderableCodexDataManager;
import lannerix.sl.codex.keys.CodexKeyBinding;
import lannerix.sl.library.SLLCore;
import lannerix.sl.library.capability.CompatibilityRun;
import lannerix.sl.library.logic.ExecutionStatement;

/**
 * <h3>SLM: Codex Main Mod Entry. {@link Mod}</h3>
 * <p>
 * This class is the primary lifecycle hook for the SLM: Codex mod.
 * It registers the client events, key bindings and the data-driven codex reload listeners.
 * Uses SLL Core for capability runs and logical side delegation.
 * </p>
 *
 * @see SLLCore
 * @see AddReloadListenerEvent
 */
@Mod(SLMCodex.MODID)
public class SLMCodex {

    /**
     * Mod Identifier string mapping to resources and registries.
     */
    public static final String MODID = "slm_codex";

    /**
     * Status check boolean indicating if Epic Fight framework integrations were initialized.
     */
    public static boolean isEpicFight = false;

    /**
     * Status check boolean indicating if Curios framework integrations were initialized.
     */
    public static boolean isCurios = false;

    /**
     * Logger instance of this mod.
     */
    public static final Logger LOGGER = LogManager.getLogger(SLMCodex.class);

    /**
     * Constructor managed by the Forge Mod Loading Context.
     * <p>
     * Triggers the SLL Capability Run wrapper and registers client-specific event
     * interceptors on the logical client via {@link ExecutionStatement#runOnLogicalSide}.
     * </p>
     *
     * @param context The mod-specific loading context passed by Forge.
     */
    public SLMCodex(FMLJavaModLoadingContext context) {

        // Hands this instance to the SLL core under the display name "SLM: Codex". The private
        // @CompatibilityRun hooks below have no caller inside this class.
        SLLCore.CapabilityRun(this, "SLM: Codex");

        // Kept outside the lambda. Key bindings go on the mod bus, while screen, tooltip and
        // reload listeners go on the Forge game bus.
        var modEventBus = context.getModEventBus();

        // All codex reload listeners are registered only inside this client-side block. A
        // dedicated server therefore never adds the codex data managers from here.
        ExecutionStatement.runOnLogicalSide(ExecutionStatement.ExecutionPolicyOnLogicalSide.LOGICAL_CLIENT, ExecutionStatement.ErrorPolicy.DEPURATE_ERROR,
                () -> {
                    modEventBus.register(CodexKeyBinding.class);
                    // A method reference bound to this instance, unlike the event classes below,
                    // which are registered as static listeners.
                    MinecraftForge.EVENT_BUS.addListener(this::onAddReloadCodexListener);
                    MinecraftForge.EVENT_BUS.register(CodexScreenEvent.class);
                    MinecraftForge.EVENT_BUS.register(CodexTooltipEvent.class);
                });
    }

    /**
     * The Data Pack Reload Listener. {@link AddReloadListenerEvent}
     * Registers managers responsible for parsing codex definition files.
     *
     * @param event The reload listener event instance provided by the game lifecycle.
     */
    private void onAddReloadCodexListener(final AddReloadListenerEvent event) {

        // The managers are added in this order on every data reload.
        event.addListener(new RenderableCodexDataManager());

        event.addListener(new ArmorCodexDataManager());

        event.addListener(new CuriosCodeDataManager());
    }

    /**
     * Compatibility Hook for Epic Fight integration.
     * <p>
     * Bound via {@link CompatibilityRun} to the Epic Fight mod id.
     * Registers the Epic Fight tooltip handler and its skill tooltip cache on the logical client.
     * </p>
     */
    @CompatibilityRun(modid = "epicfight")
    private void isEpicFightEnvironment() {
        // The same client-only guard as the constructor. Both the tooltip class and its nested
        // cache class are registered as static listeners.
        ExecutionStatement.runOnLogicalSide(ExecutionStatement.ExecutionPolicyOnLogicalSide.LOGICAL_CLIENT, ExecutionStatement.ErrorPolicy.DEPURATE_ERROR,
                () -> {
                    MinecraftForge.EVENT_BUS.register(ShadowEpicFightTooltip.class);
                    MinecraftForge.EVENT_BUS.register(ShadowEpicFightTooltip.CodexSkillTooltipCache.class);
                });

        // Set outside the side guard, so the flag is true on a dedicated server as well, even
        // though nothing was registered there.
        isEpicFight = true;
    }

    /**
     * Compatibility Hook for Curios custom slot integration.
     * <p>
     * Bound via {@link CompatibilityRun} to the Curios mod id. Registers the Curios codex reload listener.
     * </p>
     */
    @CompatibilityRun(modid = "curios")
    private void isCuriosEnvironment() {

        // Unlike the Epic Fight hook, this listener is added without a logical-side guard, so it
        // is added on either side.
        MinecraftForge.EVENT_BUS.addListener(this::onAddReloadCuriosCodexListener);

        isCurios = true;
    }

    /**
     * Curios specific data reload listener.
     *
     * @param event The reload listener event instance provided by the game lifecycle.
     */
    private void onAddReloadCuriosCodexListener(final AddReloadListenerEvent event) {

        event.addListener(new CuriosCodeDataManager());
    }
}
