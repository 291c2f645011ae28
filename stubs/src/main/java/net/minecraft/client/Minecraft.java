// Stand-in for Minecraft's net.minecraft.client.Minecraft (not the real class): the client with its
// window size, player, level, open screen and renderers; the host feeds it keys and mouse input.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static Minecraft instance;

    /** player */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** screen: the open screen, null when none. */
    public Screen f_91080_;
    /** font */
    public final Font f_91062_ = new Font();
    /** options */
    public final Options f_91066_ = new Options();
    /** mouseHandler */
    public final MouseHandler f_91067_ = new MouseHandler(this);
    /** Host: the frame delta m_91297_ answers. */
    public float frameDelta = 1.0f;

    private final SoundManager soundManager = new SoundManager();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final int width;
    private final int height;
    private double mouseX;
    private double mouseY;

    /** Host: a client with a window of this size; it becomes the instance. */
    public Minecraft(int width, int height) {
        this.width = width;
        this.height = height;
        instance = this;
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** setScreen: the replaced screen gets Forge's Closing event, the new one is initialised at the window size. */
    public void m_91152_(Screen screen) {
        Screen old = f_91080_;
        if (old != null && screen != old) {
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(old));
        }
        f_91080_ = screen;
        if (screen != null) {
            f_91067_.m_91602_();
            screen.m_6575_(this, width, height);
        } else {
            f_91067_.m_91601_();
        }
    }

    /** getDeltaFrameTime */
    public float m_91297_() {
        return frameDelta;
    }

    /** getSoundManager */
    public SoundManager m_91106_() {
        return soundManager;
    }

    /** renderBuffers */
    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    /** getEntityRenderDispatcher */
    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    /** getItemRenderer */
    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    /** Host: a key press; a key the screen does not take goes to Forge's KeyPressed.Post. */
    public boolean pressKey(int keyCode) {
        Screen screen = f_91080_;
        if (screen == null) {
            return false;
        }
        if (screen.m_7933_(keyCode, 0, 0)) {
            return true;
        }
        return MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Post(screen, keyCode, 0, 0));
    }

    /** Host: moves the mouse to x, y. */
    public void moveMouse(double x, double y) {
        mouseX = x;
        mouseY = y;
    }

    /** Host: renders a frame of the open screen at the mouse and returns what was drawn. */
    public GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics(this);
        if (f_91080_ != null) {
            f_91080_.m_88315_(graphics, (int) mouseX, (int) mouseY, frameDelta);
        }
        return graphics;
    }

    /** Host: a left click (press, then release) at x, y. */
    public void click(double x, double y) {
        moveMouse(x, y);
        if (f_91080_ != null) {
            f_91080_.m_6375_(x, y, 0);
        }
        if (f_91080_ != null) {
            f_91080_.m_6348_(x, y, 0);
        }
    }

    /** Host: the wheel turned by delta at x, y; answers whether the screen used it. */
    public boolean scroll(double x, double y, double delta) {
        moveMouse(x, y);
        return f_91080_ != null && f_91080_.m_6050_(x, y, delta);
    }

    /** Host: a left-button drag from x, y by dx, dy (press, drag, release); answers whether the drag was used. */
    public boolean drag(double x, double y, double dx, double dy) {
        moveMouse(x, y);
        if (f_91080_ == null) {
            return false;
        }
        f_91080_.m_6375_(x, y, 0);
        moveMouse(x + dx, y + dy);
        boolean used = f_91080_ != null && f_91080_.m_7979_(x + dx, y + dy, 0, dx, dy);
        if (f_91080_ != null) {
            f_91080_.m_6348_(x + dx, y + dy, 0);
        }
        return used;
    }
}
