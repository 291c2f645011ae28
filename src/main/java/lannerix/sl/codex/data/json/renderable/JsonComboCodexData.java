package lannerix.sl.codex.data.json.renderable;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import lannerix.sl.codex.data.CodexComboData;

/**
 * <h3>JsonComboCodexData</h3>
 * <p>
 * Represents layout configuration for Combo bindings inside the Codex screen interface.
 * Describes the offhand item, title, description and the combo animations.
 * </p>
 */
public final class JsonComboCodexData {

    /**
     * No constructor or setter exists, so these fields hold only their initial values unless
     * populated from outside this class.
     */
    private String offHandItem;

    private String title;

    private String description;

    /**
     * Initialized empty so a combo without animations yields an empty list. hasAnimations still
     * guards against null in case the field is overwritten.
     */
    private List<String> animations = new ArrayList<>();

    private List<JsonDynamicArgs> dynamicComboArgs;

    /**
     * Fetches a styled component containing the combo title.
     *
     * @return Bold white title, or an empty component when no title is set.
     */
    public Component getTitle() {
        return title == null || title.isEmpty() ? Component.m_237119_() : Component.m_237115_(title).m_130944_(ChatFormatting.BOLD, ChatFormatting.WHITE);
    }

    /**
     * Resolves the explanation line for the combo.
     *
     * @param baseColor Theme color applied to the description.
     * @param stack     Item attribute extraction context if item is used.
     * @return The styled description component.
     */
    public Component getDescription(ChatFormatting baseColor, final ItemStack stack) {
        if (description == null || description.isEmpty()) {
            return Component.m_237119_();
        }

        MutableComponent base;

        if (dynamicComboArgs != null && !dynamicComboArgs.isEmpty()) {

            Object[] resolved = dynamicComboArgs.stream()
                    .map(dynamicArg -> dynamicArg.resolve(stack))
                    .toArray();

            // Only the templated variant is made italic; a plain translation key description is
            // not.
            base = Component.m_237110_(description, resolved)
                    .m_130940_(ChatFormatting.ITALIC);
        } else
            base = Component.m_237115_(description);

        return base.m_130940_(baseColor);
    }

    /**
     * Wraps each configured animation key into a {@link CodexComboData}.
     *
     * @return List of combo data entries.
     */
    public List<CodexComboData> getAnimations() {
        // Check hasAnimations first: a null list throws here, while hasAnimations treats null as
        // empty. The returned list is unmodifiable.
        return animations.stream()
                .map(CodexComboData::new).toList();
    }

    /**
     * Checks whether any combo animations are configured.
     *
     * @return true if the animation list is populated.
     */

    public boolean hasAnimations() {
        return !(animations == null || animations.isEmpty());
    }

    public ItemStack getOffHandItem() {
        // A missing id returns the shared empty stack rather than a new instance.
        if (offHandItem == null || offHandItem.isEmpty()) return ItemStack.f_41583_;


        ResourceLocation rl = ResourceLocation.m_135820_(offHandItem);

        Item item = BuiltInRegistries.f_257033_.m_7745_(rl);

        return new ItemStack(item);
    }
}
