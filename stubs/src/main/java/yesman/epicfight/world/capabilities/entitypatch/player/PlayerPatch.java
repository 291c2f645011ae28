// Stand-in for Epic Fight's yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch (not the real class): a player's combat mode, animator and weapon figures.
package yesman.epicfight.world.capabilities.entitypatch.player;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class PlayerPatch<T extends Player> {
    protected final T original;
    private final Animator animator = new Animator();
    private boolean epicFightMode;

    public PlayerPatch(T original) {
        this.original = original;
    }

    public T getOriginal() {
        return original;
    }

    /** The player's base value of the attribute plus the stack's main-hand modifier amounts for it. */
    public double getWeaponAttribute(Attribute attribute, ItemStack stack) {
        double value = original.m_21051_(attribute).m_22115_();
        for (AttributeModifier modifier : stack.m_41638_(EquipmentSlot.MAINHAND).get(attribute)) {
            value += modifier.m_22218_();
        }
        return value;
    }

    public float getModifiedAttackSpeed(CapabilityItem itemCapability, float baseSpeed) {
        return baseSpeed + itemCapability.getAttackSpeedBonus();
    }

    public float getModifiedBaseDamage(float baseDamage) {
        // No skill or effect changes the base damage here.
        return baseDamage;
    }

    public boolean isEpicFightMode() {
        return epicFightMode;
    }

    /** There is no server to tell here, so synchronize changes nothing. */
    public void toVanillaMode(boolean synchronize) {
        epicFightMode = false;
    }

    public void toEpicFightMode(boolean synchronize) {
        epicFightMode = true;
    }

    public void updateEntityState() {
        animator.updateEntityState();
    }

    public Animator getAnimator() {
        return animator;
    }

    /** The same animator: every patch here lives on the client. */
    public Animator getClientAnimator() {
        return animator;
    }

    /** The swing sound of the item held in that hand, when it has a capability. */
    public SoundEvent getSwingSound(InteractionHand hand) {
        ItemStack stack = original.m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
        return EpicFightCapabilities.getItemCapability(stack).map(CapabilityItem::getSmashingSound).orElse(CapabilityItem.DEFAULT_SWING_SOUND);
    }

    /** Host: one game tick of the patch, as Epic Fight runs it from the entity's tick. */
    public void tick() {
        animator.tick();
    }
}
