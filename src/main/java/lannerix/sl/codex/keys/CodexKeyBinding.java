/*
 * Creates the codex key mapping, bound to the X key by default, during key-mapping registration
 * and keeps it in a static field that is null until that event has run.
 */
package lannerix.sl.codex.keys;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.glfw.GLFW;

public class CodexKeyBinding {
    public static KeyMapping extendItemDetails;

    @SubscribeEvent
    public static void onKeyRegister(final RegisterKeyMappingsEvent event) {
        extendItemDetails = new KeyMapping("slm_codex.core.key.render_details_screen", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_X, "slm_codex.key.config_name");
        event.register(extendItemDetails);
    }
}
