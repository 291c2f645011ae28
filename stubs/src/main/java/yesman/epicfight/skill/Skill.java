// Stand-in for Epic Fight's yesman.epicfight.skill.Skill (not the real class): a skill named by its registry name, with its tooltip lines.
package yesman.epicfight.skill;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class Skill {
    private final String registryName;

    public Skill(String registryName) {
        this.registryName = registryName;
    }

    /** Host: "skill.<namespace>.<path>". */
    public String getTranslationKey() {
        return "skill." + registryName.replace(':', '.');
    }

    /** The skill's name line, then its description line. */
    public List<Component> getTooltipOnItem(ItemStack itemStack, CapabilityItem cap, PlayerPatch<?> playerCap) {
        return List.of(Component.m_237115_(getTranslationKey()), Component.m_237115_(getTranslationKey() + ".tooltip"));
    }
}
