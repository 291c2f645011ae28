// Stand-in for Curios' top.theillusivec4.curios.api.type.capability.ICuriosItemHandler (not the real interface): an entity's curio stacks by slot id and index.
package top.theillusivec4.curios.api.type.capability;

import java.util.Map;

import net.minecraft.world.item.ItemStack;

public interface ICuriosItemHandler {

    void setEquippedCurio(String identifier, int index, ItemStack stack);

    /** Host: every equipped stack, by slot id and index (what Curios' render layer draws). */
    Map<String, Map<Integer, ItemStack>> getEquippedCurios();
}
