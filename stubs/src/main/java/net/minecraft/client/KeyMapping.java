// Stand-in for Minecraft's net.minecraft.client.KeyMapping (not the real class): a named key binding
// and the key it is bound to.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final String name;
    private final InputConstants.Key key;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        // The category only groups mappings in Minecraft's controls screen, which is not stood in.
        this.key = new InputConstants.Key(type, keyCode);
    }

    /** getName */
    public String m_90860_() {
        return name;
    }

    /** getTranslatedKeyMessage: the bound key's display name. */
    public Component m_90863_() {
        return key.m_84875_();
    }

    /** Forge: the bound key. */
    public InputConstants.Key getKey() {
        return key;
    }
}
