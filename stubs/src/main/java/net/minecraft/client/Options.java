// Stand-in for Minecraft's net.minecraft.client.Options (not the real class): the key mappings, starting
// with a few of Minecraft's own; Forge's RegisterKeyMappingsEvent appends to them.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    /** keyMappings */
    public KeyMapping[] f_92059_ = {
            new KeyMapping("key.forward", InputConstants.Type.KEYSYM, 87, "key.categories.movement"),
            new KeyMapping("key.left", InputConstants.Type.KEYSYM, 65, "key.categories.movement"),
            new KeyMapping("key.back", InputConstants.Type.KEYSYM, 83, "key.categories.movement"),
            new KeyMapping("key.right", InputConstants.Type.KEYSYM, 68, "key.categories.movement"),
            new KeyMapping("key.inventory", InputConstants.Type.KEYSYM, 69, "key.categories.inventory"),
            new KeyMapping("key.drop", InputConstants.Type.KEYSYM, 81, "key.categories.inventory")
    };

    /** Host: options with Minecraft's default bindings above. */
    public Options() {
    }
}
