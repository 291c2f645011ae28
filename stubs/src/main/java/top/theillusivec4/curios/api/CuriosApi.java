// Stand-in for Curios' top.theillusivec4.curios.api.CuriosApi (not the real class): one curios inventory per living entity.
package top.theillusivec4.curios.api;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        if (entity == null) return LazyOptional.empty();
        // Any living entity gets an inventory here; in Curios only entities with the curios
        // capability have one.
        return LazyOptional.of(() -> INVENTORIES.computeIfAbsent(entity, e -> new CuriosInventory()));
    }

    private static class CuriosInventory implements ICuriosItemHandler {
        private final Map<String, Map<Integer, ItemStack>> stacks = new HashMap<>();

        @Override
        public void setEquippedCurio(String identifier, int index, ItemStack stack) {
            stacks.computeIfAbsent(identifier, id -> new HashMap<>()).put(index, stack);
        }

        @Override
        public Map<String, Map<Integer, ItemStack>> getEquippedCurios() {
            return stacks;
        }
    }
}
