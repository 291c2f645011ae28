// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher (not the real class):
// draws an entity by queuing a line with its class, where its pose puts it, and what it holds and wears.
package net.minecraft.client.renderer.entity;

import java.util.Locale;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

import org.joml.Vector3f;

public class EntityRenderDispatcher {
    private boolean renderShadow = true;

    /** Host: the client's entity render dispatcher. */
    public EntityRenderDispatcher() {
    }

    /** setRenderShadow */
    public void m_114468_(boolean renderShadow) {
        this.renderShadow = renderShadow;
    }

    /** render: the entity at x, y, z in the pose. */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick,
                                             PoseStack pose, MultiBufferSource buffers, int light) {
        if (!(buffers instanceof MultiBufferSource.BufferSource buffer)) {
            return;
        }
        Vector3f at = pose.matrix().transformPosition(new Vector3f((float) x, (float) y, (float) z));
        float size = pose.matrix().getScale(new Vector3f()).y;
        StringBuilder line = new StringBuilder(String.format("entity %s at %d,%d size %.0f",
                entity.getClass().getSimpleName(), Math.round(at.x), Math.round(at.y), size));
        if (entity instanceof LivingEntity living) {
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack stack = living.m_6844_(slot);
                if (!stack.m_41619_()) {
                    line.append(' ').append(slot.name().toLowerCase(Locale.ROOT)).append('=')
                            .append(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
                }
            }
        }
        if (entity instanceof LivingEntity living) {
            // Curios' render layer: the curios the entity wears.
            CuriosApi.getCuriosInventory(living).ifPresent(handler -> handler.getEquippedCurios().forEach((slot, stacks) ->
                    stacks.forEach((index, stack) -> {
                        if (!stack.m_41619_()) {
                            line.append(" curio ").append(slot).append('=').append(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
                        }
                    })));
        }
        // Epic Fight draws a patched entity in the pose of the animation it plays.
        PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, PlayerPatch.class);
        if (patch != null && patch.getAnimator().baseLayer.animationPlayer.getAnimation() != null) {
            line.append(" animation ").append(patch.getAnimator().baseLayer.animationPlayer.getAnimation());
        }
        if (renderShadow) {
            line.append(" shadow");
        }
        buffer.add(line.toString());
    }
}
