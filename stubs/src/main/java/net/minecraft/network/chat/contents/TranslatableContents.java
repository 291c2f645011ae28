// Stand-in for Minecraft's net.minecraft.network.chat.contents.TranslatableContents (not the real class): a
// translation key and its format args; equal by key and args.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.Objects;

import net.minecraft.network.chat.ComponentContents;

public final class TranslatableContents implements ComponentContents {
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /** The translation key. */
    public String m_237508_() {
        return key;
    }

    /** The format args. */
    public Object[] m_237523_() {
        return args;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TranslatableContents other && key.equals(other.key) && Arrays.equals(args, other.args);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, Arrays.hashCode(args));
    }
}
