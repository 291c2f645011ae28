package lannerix.sl.codex.data.json.renderable;

import com.google.common.collect.Multimap;

import java.util.Locale;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import lannerix.sl.codex.utilities.ParsingUtil;
import lannerix.sl.library.exceptions.OutrangePacketException;
import lannerix.sl.library.logic.ExecutionStatement;

/**
 * <h3>JsonDynamicArgs</h3>
 * <p>This class represents a single, parameterized text element within a Codex JSON file. It defines how dynamic, runtime information—such as live key binding representations, evaluated equipment stats, or custom configuration strings—
 * should be parsed, calculated, and injected into a rendered text component.</p>
 *
 */
public final class JsonDynamicArgs {

    /**
     * Every field is optional, and each path below checks for null or empty before use.
     */
    private String argTargetType;

    private String translatableKey;

    private String colorKey;

    /**
     * Boxed so an absent value differs from 0.0. A null base falls back to the stack's damage.
     */
    private Double baseValue;

    private String operation;

    /**
     * A null modifier leaves the base value unchanged in every operation.
     */
    private Double modifier;

    private String format;

    /**
     * Evaluates and returns the raw value of this argument based on its declared target type.
     *
     * @param stack The active item stack being evaluated by the tooltip or screen interface.
     * @return The calculated or translated parameter, or an empty string if no target type is set.
     */
    public Object resolve(final ItemStack stack) {

        // An unknown type name throws OutrangePacketException from here. Only a missing type
        // returns the empty string.
        final ArgTargetType type = this.parseArgTargetType();

        if (type == null) {
            return "";
        }

        // The switch covers every constant without a default, so a new ArgTargetType constant
        // needs a case here. The result is an Object because the no-type case returns a String
        // while every branch returns a Component.
        return switch (type) {
            case KEY_BINDING -> this.getTranslatableBinding();
            case DAMAGE_OPERATION -> this.getTranslatableDamage(stack);
            case SCRIPTED_TEXT -> this.getTranslatableText();
        };
    }

    /**
     * <b>SCRIPTED_TEXT</b><br>
     * Resolves a standard translatable text component by applying an optional color style.
     *
     * @return A formatted {@link Component} based on the {@code translatableKey}.
     */
    public Component getTranslatableText() {

        return this.translatableKey == null || this.translatableKey.isEmpty()
                ? Component.m_237119_()
                : Component.m_237115_(this.translatableKey)
                .m_130948_(ParsingUtil.extractStyle(this.colorKey, false));
    }

    /**
     * <b>KEY_BINDING</b><br>
     * Matches the internal identifier mapped within the JSON with the player's active key mappings.
     * <p>
     * Displays the key assigned at runtime; falls back to translating the JSON key when no mapping matches.
     * </p>
     *
     * @return A {@link Component} showing the bound key.
     */
    public Component getTranslatableBinding() {

        if (this.translatableKey == null || this.translatableKey.isEmpty()) {
            return Component.m_237119_();
        }

        KeyMapping mapping = null;

        // Reads the client instance, so this path runs only where the client exists. Linear scan;
        // the first mapping whose name equals the JSON key wins.
        for (KeyMapping k : Minecraft.m_91087_().f_91066_.f_92059_) {
            if (k.m_90860_().equals(translatableKey)) {
                mapping = k;
                break;
            }
        }

        // With no matching mapping, the JSON key is translated instead, so a plain translation key
        // also works here.
        Component keyDisplayName = mapping != null ? mapping.m_90863_() : Component.m_237115_(this.translatableKey);

        return keyDisplayName.m_6881_()
                .m_130948_(ParsingUtil.extractStyle(this.colorKey, false));
    }

    /**
     * <b>DAMAGE_OPERATION</b><br>
     * Computes the strike damage value of the item using transformations found in the JSON schema,
     * such as additions, subtractions, multiplications, or divisions.
     * <p>
     * Applies standard Java string formatting to format decimals appropriately for display.
     * </p>
     *
     * @param stack The item stack from which base damage is extracted when no explicit base is defined.
     * @return A formatted damage modifier text component.
     */
    public Component getTranslatableDamage(final ItemStack stack) {

        Double result = this.parseAndGetValueForOperation(stack);

        // A null result is shown as the literal text NaN instead of a number.
        if (result == null) return Component.m_237113_("NaN");

        // Locale.ROOT keeps a dot as the decimal separator whatever the player's locale. Example:
        // format "%.2f" with 7.0 gives "7.00", and with no format String.valueOf gives "7.0". A
        // format that does not accept a double throws.
        String formattedValue = this.format != null && !this.format.isEmpty() ? String.format(Locale.ROOT, this.format, result) : String.valueOf(result);

        return Component.m_237113_(formattedValue)
                .m_130948_(ParsingUtil.extractStyle(this.colorKey, false));
    }

    /**
     * Gets the base damage from the json or item and applies the configured operation.
     *
     * @param stack The item stack from which base damage is extracted when no explicit base is defined.
     * @return The computed value, or the base value if the operation cannot be applied.
     */
    public Double parseAndGetValueForOperation(final ItemStack stack) {
        double value;

        // Precedence: explicit baseValue, then the stack's damage, then 0.0 when there is no
        // stack.
        if (this.baseValue != null) {
            value = this.baseValue;
        } else if (stack != null) {
            value = this.getItemAttackDamage(stack);
        } else {
            value = 0.0;
        }

        if (this.operation != null && !this.operation.isEmpty()) {
            // An effectively final copy so the lambda can capture it.
            final double baseForOperation = value;

            return ExecutionStatement.getOrDefault(ExecutionStatement.ErrorPolicy.IGNORE_ERROR, () -> {
                // Names are matched case-insensitively against the constant names, for example
                // "division" matches DIVISION but "add" does not. An unmatched name makes the
                // lambda throw, and per this method's contract the unmodified value is returned
                // instead. Example: base 8 with DIVISION and modifier 2 gives 4.0.
                MathematicsOperation op = MathematicsOperation.valueOf(this.operation.toUpperCase(Locale.ROOT));
                return op.operate(baseForOperation, this.modifier);
            }, value);
        }
        return value;
    }

    private double getItemAttackDamage(final ItemStack stack) {
        // Starts at 1.0 and adds the value of every main-hand modifier for the compared attribute,
        // ignoring each modifier's operation. Example: a single modifier of 6.0 gives 7.0.
        double totalDamage = 1.0;
        Multimap<Attribute, AttributeModifier> modifiers = stack.m_41638_(EquipmentSlot.MAINHAND);

        for (Map.Entry<Attribute, AttributeModifier> entry : modifiers.entries()) {
            if (entry.getKey().equals(Attributes.f_22281_)) {
                totalDamage += entry.getValue().m_22218_();
            }
        }

        return totalDamage;

    }

    /**
     * Maps the json string to an instance of {@link  ArgTargetType}.
     *
     * @return The parsed type, or null when no type is set.
     * @throws OutrangePacketException if the type name is unknown.
     */
    public ArgTargetType parseArgTargetType() {
        if (this.argTargetType == null || this.argTargetType.isEmpty()) return null;

        try {
            return ArgTargetType.valueOf(this.argTargetType.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {

            // Rethrown with the unknown name in the message. It propagates out of resolve to the
            // caller.
            throw new OutrangePacketException("Unknown ArgTargetType: " + this.argTargetType);

        }

    }

    /**
     * Specifies the target handling calculation routine for this text property element.
     */
    public enum ArgTargetType {

        /**
         * Reads key mappings to display the currently assigned bindings.
         */
        KEY_BINDING,
        /**
         * Runs math operations between equipment statistics and configured variables.
         */
        DAMAGE_OPERATION,
        /**
         * Displays simple static translation keys.
         */
        SCRIPTED_TEXT
    }

    /**
     * Supported mathematical formulas applied during component calculations.
     */
    public enum MathematicsOperation {

        /**
         * Subtracts the modifier from the base value. (A - B)
         */
        SUBTRACT {
            @Override
            public Double operate(Double baseValue, Double operatorValue) {
                return operatorValue == null ? baseValue :
                        baseValue - operatorValue;
            }
        },
        /**
         * Adds the modifier to the base value. (A + B)
         */
        ADDITION {
            @Override
            public Double operate(Double baseValue, Double operatorValue) {
                return operatorValue == null ? baseValue :
                        baseValue + operatorValue;
            }
        },
        /**
         * Multiplies the base value by the modifier. (A * B)
         */
        MULTIPLICATION {
            @Override
            public Double operate(Double baseValue, Double operatorValue) {
                return operatorValue == null ? baseValue :
                        baseValue * operatorValue;
            }
        },
        /**
         * Divides the base value by the modifier. (A / B)
         * Divisions involving null or zero return the unchanged base value.
         */
        DIVISION {
            @Override
            public Double operate(Double baseValue, Double operatorValue) {
                // The comparison unboxes the modifier, so both 0.0 and -0.0 return the base.
                // Example: 10 / 4 gives 2.5, while 10 / 0 gives 10.
                return operatorValue == null || operatorValue == 0.0 ? baseValue :
                        baseValue / operatorValue;
            }
        };

        public abstract Double operate(Double baseValue, Double operatorValue);
    }
}
