/*
 * Checks the parsing rules applied to codex JSON: name colours, rotation names, scale and
 * translate vectors, and the item type. Tests that reload their own data restore the standard set
 * after each test.
 */
package lannerix.sl.codex.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import lannerix.sl.codex.TestGame;
import lannerix.sl.codex.interfaces.core.ICodex;
import lannerix.sl.codex.interfaces.renderable.IRenderableItemCodex;
import lannerix.sl.codex.math.SimplyRotations;
import lannerix.sl.codex.utilities.ParsingUtil;
import lannerix.sl.library.exceptions.OutrangePacketException;

class ParsingRulesTest {

    /**
     * Tests here replace the shared codex data, so the standard set is reloaded for later tests.
     */
    @AfterEach
    void restore() {
        TestGame.reloadStandard();
    }

    private static int colour(Style style) {
        return style.m_131135_().m_131265_();
    }

    /**
     * The registered items themselves are cast to ICodex; a ClassCastException here means the
     * loaded mod's codex interfaces are missing from them.
     */
    private static Style nameStyle(Object item) {
        Component name = ((ICodex) item).getName();
        return name.m_7383_();
    }

    @Test
    void nameColoursTakeAFormattingNameOrHexAndFallBackToWhite() {
        // The four colour forms tested are a formatting name in mixed case, #RRGGBB, 0xRRGGBB and
        // text that is no colour.
        TestGame.reload("renderable_codex/sword", "{\"nameKey\": \"Blade\", \"nameColorKey\": \"Dark_Red\", \"itemType\": \"weapon\"}",
                "armor_codex/armor", "{\"nameKey\": \"Plate\", \"nameColorKey\": \"#123456\", \"armorSlot\": \"chest\"}",
                "curios_codex/ring", "{\"nameKey\": \"Ring\", \"nameColorKey\": \"0xABCDEF\", \"curiosSlot\": \"ring\"}",
                "renderable_codex/map", "{\"nameKey\": \"Map\", \"nameColorKey\": \"not a colour\", \"itemType\": \"item\"}");
        // Dark_Red matches the formatting colour 0xAA0000, and the name is bold as well.
        assertEquals(0xAA0000, colour(nameStyle(TestGame.SWORD)));
        assertTrue(nameStyle(TestGame.SWORD).isBold());
        assertEquals(0x123456, colour(nameStyle(TestGame.ARMOR)));
        assertEquals(0xABCDEF, colour(nameStyle(TestGame.RING)));
        // Text that is no colour falls back to white, 0xFFFFFF.
        assertEquals(0xFFFFFF, colour(nameStyle(TestGame.MAP)));

        assertEquals(0xFFAA00, colour(ParsingUtil.extractStyle("gold", false)));
        assertEquals(0xFFFFFF, colour(ParsingUtil.extractStyle(null, false)));
        // Eight hex digits are not accepted as a colour, so null comes back instead of a value
        // with alpha.
        assertEquals(null, ParsingUtil.parseHexColorSafe("FFFFFFFF"));
    }

    @Test
    void rotationsTakeANameInAnyCaseOrRadians() {
        // Names match in any case. Up_Left is 3π/4 ≈ 2.3562, right is −π/2, and the text "0.5" is
        // read as radians.
        assertEquals(2.3561945f, SimplyRotations.toFloat("Up_Left"));
        assertEquals(-1.5707964f, SimplyRotations.toFloat("right"));
        // Between right and up, and between right and down.
        assertEquals(-2.3561945f, SimplyRotations.toFloat("up_right"));
        assertEquals(-0.7853982f, SimplyRotations.toFloat("down_right"));
        assertEquals(0.5f, SimplyRotations.toFloat("0.5"));
        // A null rotation is 0. A name matching no direction is parsed as a number, hence
        // NumberFormatException for "sideways".
        assertEquals(0.0f, SimplyRotations.toFloat(null));
        assertThrows(NumberFormatException.class, () -> SimplyRotations.toFloat("sideways"));
    }

    @Test
    void scaleAndTranslateAreVectorsAndZeroMeansNotGiven() {
        // Only scale and rotation are given, so the translate vector stays zero and counts as
        // absent.
        TestGame.reload("renderable_codex/sword", "{\"nameKey\": \"Blade\", \"itemType\": \"weapon\", \"scale\": [1.0, 2.0, 3.0], \"rotation\": \"up\"}");
        IRenderableItemCodex sword = (IRenderableItemCodex) TestGame.SWORD;
        assertEquals(new Vec3(1.0, 2.0, 3.0), sword.getScaleParam());
        assertTrue(sword.existScaleParam());
        assertFalse(sword.existTranslateParam());
        // "up" is π, half a turn, in contrast to 3π/4 for up_left.
        assertEquals(3.1415927f, sword.getRotation());
    }

    @Test
    void itemTypeAcceptsItemOrWeaponOnly() {
        // Only "item" and "weapon" in any case are accepted. Anything else, including null, throws
        // OutrangePacketException.
        assertEquals(IRenderableItemCodex.CodexItemType.WEAPON, IRenderableItemCodex.CodexItemType.parseString("Weapon"));
        assertEquals(IRenderableItemCodex.CodexItemType.ITEM, IRenderableItemCodex.CodexItemType.parseString("ITEM"));
        assertThrows(OutrangePacketException.class, () -> IRenderableItemCodex.CodexItemType.parseString("tool"));
        assertThrows(OutrangePacketException.class, () -> IRenderableItemCodex.CodexItemType.parseString(null));
    }
}
