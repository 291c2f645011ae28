// Stand-in for Minecraft's net.minecraft.network.chat.TextColor (not the real class): a 24-bit rgb text colour.
package net.minecraft.network.chat;

public final class TextColor {
    private final int value;

    TextColor(int rgb) {
        this.value = rgb & 0xFFFFFF;
    }

    /** The rgb value. */
    public int m_131265_() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextColor other && value == other.value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
