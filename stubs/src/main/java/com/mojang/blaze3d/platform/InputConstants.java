// Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants (not the real class): input types and
// keys by GLFW code, with the key's display name.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

public class InputConstants {
    public enum Type {
        KEYSYM, SCANCODE, MOUSE
    }

    public static final class Key {
        private final Type type;
        private final int value;

        /** Host: the key of this type with this GLFW code. */
        public Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        /** getValue */
        public int m_84873_() {
            return value;
        }

        /** getDisplayName: "key.keyboard.<name>" for letter and digit keys (GLFW codes 65-90, 48-57). */
        public Component m_84875_() {
            String name = "unknown";
            if (type == Type.KEYSYM && (value >= 65 && value <= 90 || value >= 48 && value <= 57)) {
                name = String.valueOf(Character.toLowerCase((char) value));
            }
            return Component.m_237115_("key.keyboard." + name);
        }
    }
}
