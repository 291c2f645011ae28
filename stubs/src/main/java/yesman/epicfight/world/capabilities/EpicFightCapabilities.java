// Stand-in for Epic Fight's yesman.epicfight.world.capabilities.EpicFightCapabilities (not the real class): a patch per player entity and a capability per registered item.
package yesman.epicfight.world.capabilities;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class EpicFightCapabilities {
    private static final Map<Entity, PlayerPatch<?>> PATCHES = new WeakHashMap<>();
    private static final Map<Item, CapabilityItem> ITEM_CAPABILITIES = new HashMap<>();

    public static <T> Optional<T> getUnparameterizedEntityPatch(Entity entity, Class<T> type) {
        return Optional.ofNullable(getEntityPatch(entity, type));
    }

    /** The entity's patch when it is of that type, else null. Only players have patches here. */
    public static <T> T getEntityPatch(Entity entity, Class<T> type) {
        PlayerPatch<?> patch = patchOf(entity);
        return type.isInstance(patch) ? type.cast(patch) : null;
    }

    public static Optional<CapabilityItem> getItemCapability(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return Optional.empty();
        return Optional.ofNullable(ITEM_CAPABILITIES.get(stack.m_41720_()));
    }

    /** Host: gives the item an Epic Fight capability, as Epic Fight's weapon data would. */
    public static void registerItemCapability(Item item, CapabilityItem capability) {
        ITEM_CAPABILITIES.put(item, capability);
    }

    private static PlayerPatch<?> patchOf(Entity entity) {
        if (entity instanceof LocalPlayer localPlayer) {
            return PATCHES.computeIfAbsent(entity, e -> new LocalPlayerPatch(localPlayer));
        }
        if (entity instanceof Player player) {
            return PATCHES.computeIfAbsent(entity, e -> new PlayerPatch<>(player));
        }
        return null;
    }
}
