// Stand-in for Minecraft's net.minecraft.client.renderer.entity.ItemRenderer (not the real class): draws an
// item model by queuing a line naming the item, where its pose puts it and at what size.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class ItemRenderer {
    /** Host: the client's item renderer. */
    public ItemRenderer() {
    }

    /** renderStatic: nothing for an empty stack. */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
                          MultiBufferSource buffers, Level level, int seed) {
        if (stack.m_41619_() || !(buffers instanceof MultiBufferSource.BufferSource buffer)) {
            return;
        }
        Vector3f at = pose.matrix().transformPosition(new Vector3f());
        float size = pose.matrix().getScale(new Vector3f()).y;
        buffer.add(String.format("item model %s %s at %d,%d size %.0f",
                BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()), context, Math.round(at.x), Math.round(at.y), size));
    }
}
