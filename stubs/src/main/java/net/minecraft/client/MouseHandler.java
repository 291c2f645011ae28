// Stand-in for Minecraft's net.minecraft.client.MouseHandler (not the real class): whether the mouse is
// grabbed by the game (no screen) or free for a screen.
package net.minecraft.client;

public class MouseHandler {
    private final Minecraft minecraft;
    private boolean grabbed;

    /** Host: a handler of that client with the mouse free. */
    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** grabMouse: a free mouse is taken by the game, which closes any open screen. */
    public void m_91601_() {
        if (!grabbed) {
            grabbed = true;
            minecraft.m_91152_(null);
        }
    }

    /** releaseMouse */
    public void m_91602_() {
        grabbed = false;
    }
}
