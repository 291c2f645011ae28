/*
 * Checks how a dynamic description argument, parsed from JSON with Gson, resolves against the test
 * sword: key bindings, computed damage, coloured translations and invalid types.
 */
package lannerix.sl.codex.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.Gson;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import lannerix.sl.codex.TestGame;
import lannerix.sl.codex.data.json.renderable.JsonDynamicArgs;
import lannerix.sl.library.exceptions.OutrangePacketException;

class JsonDynamicArgsTest {
    /**
     * One shared sword stack; resolve derives damage values from it.
     */
    private static final ItemStack SWORD = new ItemStack(TestGame.SWORD);

    private static JsonDynamicArgs args(String json) {
        return new Gson().fromJson(json, JsonDynamicArgs.class);
    }

    private static Component resolve(String json) {
        // resolve returns Object. The cast holds for the types tested here, but a missing type
        // gives a String instead.
        return (Component) args(json).resolve(SWORD);
    }

    private static int colour(Component component) {
        return component.m_7383_().m_131135_().m_131265_();
    }

    @Test
    void keyBindingShowsTheBoundKeyOrTranslatesAnUnboundName() {
        // The type name is matched in any case, as the upper-case form below shows. The bound key
        // resolves to its key's name, not the mapping's description.
        Component key = resolve("{\"argTargetType\": \"key_binding\", \"translatableKey\": \"slm_codex.core.key.render_details_screen\", \"colorKey\": \"yellow\"}");
        assertEquals("X", key.getString());
        // "yellow" resolves to the formatting colour 0xFFFF55.
        assertEquals(0xFFFF55, colour(key));
        // container.inventory is not a key mapping, so the key is translated as plain text.
        assertEquals("Inventory", resolve("{\"argTargetType\": \"KEY_BINDING\", \"translatableKey\": \"container.inventory\"}").getString());
    }

    @Test
    void damageOperationComputesFromTheItemsDamageWithTheFormat() {
        // With no baseValue the base is the sword's damage, 6.0, as the default case below shows.
        // Then 6.0 × 1.5 = 9.0, printed with %.2f as "9.00".
        Component damage = resolve("{\"argTargetType\": \"DAMAGE_OPERATION\", \"operation\": \"multiplication\", \"modifier\": 1.5, \"format\": \"%.2f\", \"colorKey\": \"#FF5555\"}");
        assertEquals("9.00", damage.getString());
        assertEquals(0xFF5555, colour(damage));
        // With no operation and no format the base is unchanged and printed as "6.0".
        assertEquals("6.0", resolve("{\"argTargetType\": \"DAMAGE_OPERATION\"}").getString());
    }

    @Test
    void eachOperationAppliesItsModifierAndAnyFailureKeepsTheBase() {
        // Base 10 with modifier 4: 10 − 4 = 6, 10 + 4 = 14, 10 × 4 = 40, and 10 ÷ 4 = 2.5. The
        // operation name is matched in any case.
        assertEquals(6.0, value("subtract", "4.0"));
        assertEquals(14.0, value("addition", "4.0"));
        assertEquals(40.0, value("MULTIPLICATION", "4.0"));
        assertEquals(2.5, value("division", "4.0"));
        // Each failing case below, whether a zero divisor, an unknown operation name or a null
        // modifier, returns the base 10 unchanged.
        assertEquals(10.0, value("division", "0.0"));
        assertEquals(10.0, value("add", "4.0"));
        assertEquals(10.0, value("addition", "null"));
        // With no baseValue and a null stack there is nothing to compute from, so the result is
        // 0.0.
        assertEquals(0.0, args("{\"operation\": \"addition\"}").parseAndGetValueForOperation(null));
    }

    private static double value(String operation, String modifier) {
        return args("{\"baseValue\": 10.0, \"operation\": \"" + operation + "\", \"modifier\": " + modifier + "}").parseAndGetValueForOperation(SWORD);
    }

    @Test
    void scriptedTextIsAColouredTranslation() {
        // The colour accepts a 0x-prefixed hex string as well as a name or #hex.
        Component text = resolve("{\"argTargetType\": \"scripted_text\", \"translatableKey\": \"container.crafting\", \"colorKey\": \"0x00FF88\"}");
        assertEquals("Crafting", text.getString());
        assertEquals(0x00FF88, colour(text));
    }

    @Test
    void anUnknownTypeIsRefusedAndAMissingOneGivesEmptyText() {
        // An unknown type is refused with an exception, while an absent type resolves to an empty
        // String rather than a Component.
        assertThrows(OutrangePacketException.class, () -> args("{\"argTargetType\": \"dice_roll\"}").resolve(SWORD));
        assertEquals("", args("{}").resolve(SWORD));
    }
}
