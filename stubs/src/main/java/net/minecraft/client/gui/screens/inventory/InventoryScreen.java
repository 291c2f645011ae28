// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.InventoryScreen (not the real class):
// the player's inventory screen, and the drawing of an entity in a GUI through the entity render dispatcher.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

import org.joml.Quaternionf;

public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    private static final ResourceLocation INVENTORY_LOCATION =
            ResourceLocation.fromNamespaceAndPath("minecraft", "textures/gui/container/inventory.png");

    private float xMouse;
    private float yMouse;

    /** The player's inventory menu, titled "container.crafting" over the crafting grid. */
    public InventoryScreen(Player player) {
        super(player.f_36095_, player.m_150109_(), Component.m_237115_("container.crafting"));
        this.f_97728_ = 97;
    }

    /** render: background, the container screen, then the hovered slot's tooltip. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.xMouse = mouseX;
        this.yMouse = mouseY;
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }

    /** renderBg: the inventory texture and the player looking at the mouse. */
    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280218_(INVENTORY_LOCATION, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
        if (f_96541_.f_91074_ != null) {
            m_274545_(graphics, f_97735_ + 51, f_97736_ + 75, 30,
                    f_97735_ + 51 - xMouse, f_97736_ + 75 - 50 - yMouse, f_96541_.f_91074_);
        }
    }

    /**
     * renderEntityInInventoryFollowsMouse: tilts the view towards the mouse's height offset. Turning the body
     * towards mouseX needs the entity's rotation fields, which are not stood in.
     */
    public static void m_274545_(GuiGraphics graphics, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        float tiltX = (float) Math.atan(mouseY / 40.0F);
        Quaternionf camera = new Quaternionf().rotateX(tiltX * 20.0F * (float) Math.PI / 180.0F);
        Quaternionf pose = new Quaternionf().rotateZ((float) Math.PI).mul(camera);
        m_280432_(graphics, x, y, scale, pose, camera, entity);
    }

    /** renderEntityInInventory: the entity at x, y, scale pixels a block, turned by pose (the camera turn is not used here). */
    public static void m_280432_(GuiGraphics graphics, int x, int y, int scale, Quaternionf pose, Quaternionf camera, LivingEntity entity) {
        PoseStack stack = graphics.m_280168_();
        stack.m_85836_();
        stack.m_252880_(x, y, 50);
        stack.m_85841_(scale, scale, -scale);
        stack.m_252781_(pose);
        Minecraft minecraft = Minecraft.m_91087_();
        EntityRenderDispatcher dispatcher = minecraft.m_91290_();
        MultiBufferSource.BufferSource buffer = minecraft.m_91269_().m_110104_();
        dispatcher.m_114468_(false);
        dispatcher.m_114384_(entity, 0, 0, 0, 0, 1, stack, buffer, 15728880);
        buffer.m_109911_();
        dispatcher.m_114468_(true);
        stack.m_85849_();
    }
}
