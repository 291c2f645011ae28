// Stand-in for Epic Fight's yesman.epicfight.world.capabilities.item.CapabilityItem (not the real class): an item's innate skill, attack speed bonus and swing sound.
package yesman.epicfight.world.capabilities.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class CapabilityItem {
    /** Host: the swing sound of items without one of their own. */
    public static final SoundEvent DEFAULT_SWING_SOUND = new SoundEvent(new ResourceLocation("epicfight", "entity.weapon.whoosh"));

    private final Skill innateSkill;
    private final float attackSpeedBonus;
    private final SoundEvent smashingSound;

    public CapabilityItem(Skill innateSkill) {
        this(innateSkill, 0.0F, DEFAULT_SWING_SOUND);
    }

    public CapabilityItem(Skill innateSkill, float attackSpeedBonus, SoundEvent smashingSound) {
        this.innateSkill = innateSkill;
        this.attackSpeedBonus = attackSpeedBonus;
        this.smashingSound = smashingSound;
    }

    /** Adds a line naming the innate skill. */
    public void modifyItemTooltip(ItemStack stack, List<Component> itemTooltip, PlayerPatch<?> playerpatch) {
        if (innateSkill == null) return;
        itemTooltip.add(Component.m_237113_("Innate Skill: ").m_7220_(Component.m_237115_(innateSkill.getTranslationKey())));
    }

    public Skill getInnateSkill(PlayerPatch<?> playerpatch, ItemStack itemstack) {
        return innateSkill;
    }

    /** Host: what PlayerPatch.getModifiedAttackSpeed adds. */
    public float getAttackSpeedBonus() {
        return attackSpeedBonus;
    }

    /** Host: the sound of a swing with this item. */
    public SoundEvent getSmashingSound() {
        return smashingSound;
    }
}
