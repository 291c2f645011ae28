/*
 * Tests that data reloads fill the renderable, armor and curios codex managers and that items then
 * answer the codex interfaces from that data. Each reload is given as pairs of file path and JSON
 * text, where the folder picks the manager and the file name becomes the entry id in the "test"
 * namespace. Tests that reload their own data rely on the @AfterEach hook to put the standard set
 * back, because a reload replaces everything loaded before it.
 */
package lannerix.sl.codex.jsoncodex;

import static lannerix.sl.codex.TestGame.ARMOR;
import static lannerix.sl.codex.TestGame.MAP;
import static lannerix.sl.codex.TestGame.PLAIN;
import static lannerix.sl.codex.TestGame.RING;
import static lannerix.sl.codex.TestGame.SWORD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import lannerix.sl.codex.TestGame;
import lannerix.sl.codex.data.CodexEntryData;
import lannerix.sl.codex.interfaces.armor.IArmorCodex;
import lannerix.sl.codex.interfaces.core.ICodex;
import lannerix.sl.codex.interfaces.curios.ICuriosCodex;
import lannerix.sl.codex.interfaces.renderable.IRenderableItemCodex;
import lannerix.sl.codex.jsoncodex.manager.ArmorCodexDataManager;
import lannerix.sl.codex.jsoncodex.manager.CuriosCodeDataManager;
import lannerix.sl.codex.jsoncodex.manager.RenderableCodexDataManager;

class CodexDataTest {

    @AfterEach
    void restoreData() {
        // Needed after every test, because a reload keeps only the files it was given; without
        // this, later tests would see a narrowed data set.
        TestGame.reloadStandard();
    }

    /**
     * Builds the id a data file is stored under, so the file "renderable_codex/sword" is looked up
     * as test:sword.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("test", path);
    }

    @Test
    void reloadReadsEachKindByFileIdSkipsAMalformedFileAndReplacesTheWholeSet() {
        // The map file gives passiveSkills as a string instead of a list, so it is malformed; the
        // other three files must still load.
        TestGame.reload("renderable_codex/sword", "{\"nameKey\": \"Blade\", \"itemType\": \"weapon\"}",
                "renderable_codex/map", "{\"nameKey\": \"Map\", \"passiveSkills\": \"not a list\"}",
                "armor_codex/armor", "{\"nameKey\": \"Plate\", \"armorSlot\": \"chest\"}",
                "curios_codex/ring", "{\"nameKey\": \"Ring\", \"curiosSlot\": \"ring\"}");
        assertTrue(RenderableCodexDataManager.getEntry(id("sword")).isPresent());
        // The malformed map file yields no entry at all, not a partly filled one.
        assertFalse(RenderableCodexDataManager.getEntry(id("map")).isPresent());
        assertEquals("Plate", ArmorCodexDataManager.getEntry(id("armor")).orElseThrow().getName().getString());
        assertEquals("ring", CuriosCodeDataManager.getEntry(id("ring")).orElseThrow().curiosSlot());

        // This reload holds only a valid map file, so sword and armor, which the previous reload
        // loaded, must disappear: the set is replaced, not merged.
        TestGame.reload("renderable_codex/map", "{\"nameKey\": \"Map\", \"itemType\": \"item\"}");
        assertFalse(RenderableCodexDataManager.getEntry(id("sword")).isPresent());
        assertTrue(RenderableCodexDataManager.getEntry(id("map")).isPresent());
        assertFalse(ArmorCodexDataManager.getEntry(id("armor")).isPresent());
    }

    @Test
    void mixinsMakeEveryItemAnswerTheCodexInterfacesFromItsData() {
        // The items are cast straight to the codex interfaces, so every item class must implement
        // them.
        IRenderableItemCodex sword = (IRenderableItemCodex) SWORD;
        assertEquals("Blade", sword.getName().getString());
        assertEquals(IRenderableItemCodex.CodexItemType.WEAPON, sword.getItemType());
        assertEquals("Deals 7.0.", sword.getPassives().get(0).Description().getString());
        assertEquals(EquipmentSlot.CHEST, ((IArmorCodex) ARMOR).getArmorSlot());
        assertEquals("ring", ((ICuriosCodex) RING).curiosSlot());

        // PLAIN has no entry in the standard data, so the remaining asserts check the fallbacks:
        // INVALID type, the four-letter string "null" as the curios slot (not a null reference),
        // and Vec3.f_82478_ as the scale.
        ICodex plain = (ICodex) PLAIN;
        assertTrue(plain.isUnImplemented());
        assertEquals(IRenderableItemCodex.CodexItemType.INVALID, ((IRenderableItemCodex) PLAIN).getItemType());
        assertEquals("null", ((ICuriosCodex) PLAIN).curiosSlot());
        assertEquals(Vec3.f_82478_, ((IRenderableItemCodex) PLAIN).getScaleParam());
    }

    @Test
    void curiosDataWinsForNameAndTextButAnEmptyCuriosListYieldsToRenderableData() {
        // The ring gets both a renderable and a curios file, so both sources can answer the same
        // queries.
        TestGame.reload("renderable_codex/ring", """
                {"nameKey": "Renderable", "itemType": "item", "passiveSkills": [{"title": "Glow", "description": "Shines."}]}""",
                "curios_codex/ring", "{\"nameKey\": \"Curio\", \"curiosSlot\": \"ring\"}");
        ICuriosCodex ring = (ICuriosCodex) RING;
        // The name comes from the curios file, even though the renderable file names the ring too.
        assertEquals("Curio", ring.getName().getString());
        // The curios file lists no passives, so the list falls back to the renderable file's
        // single Glow/Shines entry.
        assertEquals(List.of("Glow", "Shines."), ring.getPassives().stream()
                .flatMap(entry -> java.util.stream.Stream.of(entry.Title(), entry.Description()))
                .map(component -> component.getString()).toList());
    }

    @Test
    void overwritteTooltipDropsOnlyThatItemsOwnHoverText() {
        // With the standard data, MAP's own hover text is left out of its tooltip, while PLAIN,
        // having no entry, keeps its own hover text.
        assertFalse(TestGame.tooltip(MAP).contains("own hover text"));
        assertTrue(TestGame.tooltip(PLAIN).contains("own hover text"));

        // An armor entry for plain with overwritteTooltip true is enough to drop PLAIN's own hover
        // text.
        TestGame.reload("armor_codex/plain", "{\"nameKey\": \"Plain\", \"armorSlot\": \"head\", \"overwritteTooltip\": true}");
        assertFalse(TestGame.tooltip(PLAIN).contains("own hover text"));
    }

    @Test
    void entryListsExpandOneJsonEntryIntoTitleAndNoteRows() {
        TestGame.reload("armor_codex/armor", """
                {"nameKey": "Plate", "armorSlot": "chest", "activeSkills": [{"title": "Guard", "description": "Blocks.", "additional": "Once."}]}""");
        // One JSON skill with title, description and additional becomes two rows: (Guard, Blocks.)
        // and then ("", Once.), where the note row has an empty title.
        List<CodexEntryData> skills = ((ICodex) ARMOR).getSkills();
        assertEquals(List.of("Guard", "Blocks.", "", "Once."), skills.stream()
                .flatMap(entry -> java.util.stream.Stream.of(entry.Title(), entry.Description()))
                .map(component -> component.getString()).toList());
    }
}
