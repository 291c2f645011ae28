// Stand-in for Minecraft's net.minecraft.client.MouseHandler (not the real class): whether the mouse is
// grabbed by the game (no screen) or free for a screen.
package net.minecraft.client;

public class MouseHandler {
    private boolean grabbed;

    /** Host: a handler with the mouse free. */
    public MouseHandler() {
    }

    /** grabMouse */
    public void m_91601_() {
        grabbed = true;
    }

    /** releaseMouse */
    public void m_91602_() {
        grabbed = false;
    }
}
