package lannerix.sl.codex.data.json;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

import lannerix.sl.codex.data.json.renderable.JsonDynamicArgs;

/**
 * <h3>JsonCodexData</h3>
 * <p>
 * Represents a raw JSON configuration structure defining an item or category entry in the Codex.
 * Supports both static literal text display as well as dynamic parameters requiring runtime parsing
 * like KeyBindings or computed statistics.
 * </p>
 *
 * @param title                      Static translation key identifier indicating the title heading.
 * @param description                Static translation key string rendered in the main explanation body.
 * @param additional                 Static translation key string rendered as an informational footnote.
 * @param dynamicArgsDescription     List of dynamic arguments mapping parameters within the description text template.
 * @param dynamicArgsAdditional      List of dynamic arguments mapping parameters within the additional note template.
 */
public record JsonCodexData(String title, String description, String additional, List<JsonDynamicArgs> dynamicArgsDescription, List<JsonDynamicArgs> dynamicArgsAdditional) {

    /**
     * Compiles the final formatted description component from template strings and arguments.
     * <p>
     * Substitutes the resolved dynamic arguments into the translation template.
     * </p>
     *
     * @param baseColor Theme color from DataType
     * @param stack     Item attribute extraction context if item is used.
     * @return A compiled descriptive {@link Component}.
     */
    public Component getFormattedDescription(final ChatFormatting baseColor,final ItemStack stack) {
        // Returns before any argument is resolved, so dynamic args are never evaluated when there
        // is no template key.
        if (description == null || description.isEmpty()) {
            return Component.m_237119_();
        }

        MutableComponent base;

        if (dynamicArgsDescription != null && !dynamicArgsDescription.isEmpty()) {

            // Arguments are resolved in list order, and their positions must match the
            // placeholders in the translation string. Each value is whatever
            // JsonDynamicArgs.resolve returns for the stack.
            Object[] resolved = dynamicArgsDescription.stream()
                    .map(dynamicArg -> dynamicArg.resolve(stack))
                    .toArray();

            base = Component.m_237110_(description, resolved);

        } else
            base = Component.m_237115_(description);

        // The theme color is applied last, to the whole compiled component.
        return base.m_130940_(baseColor);
    }


    /**
     * Compiles the formatted additional paragraph component using template layout parameters.
     *
     * @param stack Item attribute extraction context if item is used.
     * @return An informational styled {@link Component}.
     */
    public Component getFormattedAdditional(final ItemStack stack) {

        // Same early exit as the description: no template key means no argument is resolved.
        if (additional == null ||additional.isEmpty()) {
            return Component.m_237119_();
        }

        MutableComponent base;

        if (dynamicArgsAdditional != null && !dynamicArgsAdditional.isEmpty()) {

            // Resolved in list order to match the placeholder positions of the additional
            // template.
            Object[] resolved = dynamicArgsAdditional.stream()
                    .map(dynamicArg -> dynamicArg.resolve(stack))
                    .toArray();

            base = Component.m_237110_(additional, resolved);
        } else
            base = Component.m_237115_(additional);

        // The note always uses this fixed style, independent of any theme color.
        return base.m_130940_(ChatFormatting.DARK_GRAY).m_130940_(ChatFormatting.ITALIC);
    }
}
