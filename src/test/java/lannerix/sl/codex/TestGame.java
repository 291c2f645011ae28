/*
 * Holds the single game shared by every test, built by this class's static initialisation the
 * first time any test touches it. Fields initialise in order: the client first, then the items,
 * then the static block fills the inventory, registers Epic Fight data, loads the mod and loads
 * the standard codex data. Tests change shared state through reload and the mod's flags, and must
 * call reloadStandard or reset the flags afterwards. The helpers below open screens, press X over
 * slots and read tooltips or drawn text from this one client.
 */
package lannerix.sl.codex;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import host.GameHost;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

/**
 * The game the tests run in, started once: the client, a player holding test items, Epic Fight's data
 * for them, the mod loaded as Forge loads it (with Epic Fight and Curios present), and codex data.
 */
public final class TestGame {
    public static final int KEY_X = 88;
    public static final int KEY_ESCAPE = 256;

    /**
     * Declared first so the client exists before any item registers or any inventory slot is
     * filled.
     */
    public static final Minecraft MC = GameHost.startClient(480, 270);
    /**
     * Main-hand modifiers of 5.0 and -2.4, both additions; the damage and speed tests read values
     * derived from them.
     */
    public static final Item SWORD = register("sword", new Item()
            .attribute(EquipmentSlot.MAINHAND, Attributes.f_22281_, new AttributeModifier(UUID.randomUUID(), "damage", 5.0, AttributeModifier.Operation.ADDITION))
            .attribute(EquipmentSlot.MAINHAND, Attributes.f_22283_, new AttributeModifier(UUID.randomUUID(), "speed", -2.4, AttributeModifier.Operation.ADDITION)));
    public static final Item ARMOR = register("armor", new ArmorItem(EquipmentSlot.CHEST));
    /**
     * MAP and PLAIN share HoverItem, so a test can tell a codex item from one without codex data
     * while both add the same own line.
     */
    public static final Item MAP = register("map", new HoverItem());
    public static final Item RING = register("ring", new Item());
    public static final Item PLAIN = register("plain", new HoverItem());
    /**
     * SHIELD is never in the inventory; the sword's first combo names it as its off-hand item. AXE
     * is also kept out, but it has codex data and an Epic Fight capability.
     */
    public static final Item SHIELD = register("shield", new Item());
    public static final Item AXE = register("axe", new Item());

    /** Inventory indexes 0 to 4 hold these; index 5 stays empty. */
    public static final List<Item> INVENTORY = List.of(SWORD, ARMOR, MAP, RING, PLAIN);

    static {
        for (int i = 0; i < INVENTORY.size(); i++) {
            MC.f_91074_.m_150109_().m_6836_(i, new ItemStack(INVENTORY.get(i)));
        }
        // Only SWORD and AXE get capabilities, each with its own innate skill, so the tooltip
        // tests can compare a weapon with transferInnate and one without.
        EpicFightCapabilities.registerItemCapability(SWORD, new CapabilityItem(new Skill("test:rush")));
        EpicFightCapabilities.registerItemCapability(AXE, new CapabilityItem(new Skill("test:chop")));
        // These ids match the animations listed in the sword's combos in reloadStandard.
        AnimationManager.register("test:a1", new DynamicAnimation("test:a1", 0.1F));
        AnimationManager.register("test:a2", new DynamicAnimation("test:a2", 0.1F));
        // loadMod throws a checked exception, which a static initialiser cannot pass on, so it is
        // wrapped in an unchecked one.
        try {
            GameHost.loadMod(SLMCodex.class, SLMCodex.MODID, "epicfight", "curios");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        reloadStandard();
    }

    private TestGame() {
    }

    /**
     * Adds one literal line to every tooltip it builds, which the tests use to tell the item's own
     * text from codex additions.
     */
    public static final class HoverItem extends Item {
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {
            lines.add(Component.m_237113_("own hover text"));
        }
    }

    /**
     * Every test item is registered under the test namespace, so
     * data/test/renderable_codex/sword.json belongs to test:sword.
     */
    private static Item register(String name, Item item) {
        return BuiltInRegistries.f_257033_.register(ResourceLocation.fromNamespaceAndPath("test", name), item);
    }

    /** The codex data most tests use: a weapon, an armour piece, an item and a curio; PLAIN and AXE have none. */
    public static void reloadStandard() {
        // The sword's entry fills every weapon field: a passive with a dynamic damage argument, an
        // active skill and three combos. The third combo has no animations. The axe gives only a
        // name and type, which tests use as a codex with no listed parts.
        reload("renderable_codex/sword", """
                {"nameKey": "Blade", "nameColorKey": "gold", "descriptionKey": "Lore of the blade.", "itemType": "weapon",
                 "transferInnate": true,
                 "passiveSkills": [{"title": "Keen", "description": "Deals %s.",
                   "dynamicArgsDescription": [{"argTargetType": "DAMAGE_OPERATION", "operation": "addition", "modifier": 1.0}]}],
                 "activeSkills": [{"title": "Rush", "description": "Dash."}],
                 "combos": [{"title": "First", "description": "One.", "offHandItem": "test:shield", "animations": ["test:a1", "test:a2"]},
                            {"title": "Second", "description": "Two.", "animations": ["test:a2"]},
                            {"title": "Third", "description": "Three."}]}""",
                "renderable_codex/axe", """
                {"nameKey": "Axe", "itemType": "weapon"}""",
                "armor_codex/armor", """
                {"nameKey": "Plate", "descriptionKey": "Worn well.", "armorSlot": "chest", "passiveSkills": [{"title": "Firm", "description": "Holds."}]}""",
                "renderable_codex/map", """
                {"nameKey": "Map", "descriptionKey": "Old roads.", "itemType": "item", "overwritteTooltip": true}""",
                "curios_codex/ring", """
                {"nameKey": "Ring", "descriptionKey": "Warm.", "curiosSlot": "ring"}""");
    }

    /** Reloads data from a new pack holding data/test/<path>.json for each path and JSON text given in turn. */
    public static void reload(String... pathsAndJson) {
        try {
            // Each call writes a fresh temporary directory, so files from earlier calls are not in
            // this pack.
            Path pack = Files.createTempDirectory("pack");
            // Arguments come in path and JSON pairs. An odd count makes pathsAndJson[i + 1] throw
            // ArrayIndexOutOfBoundsException before any reload.
            for (int i = 0; i < pathsAndJson.length; i += 2) {
                // For example, "armor_codex/armor" becomes data/test/armor_codex/armor.json inside
                // the new directory.
                Path file = pack.resolve("data/test/" + pathsAndJson[i] + ".json");
                Files.createDirectories(file.getParent());
                Files.writeString(file, pathsAndJson[i + 1]);
            }
            GameHost.reloadData(pack);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static List<String> tooltip(Item item) {
        // Builds a one-item stack and reads its full tooltip as the local player sees it, as plain
        // strings.
        return new ItemStack(item).m_41651_(MC.f_91074_, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
    }

    /** Opens the inventory and presses X over the item at that inventory index; answers the screen now open. */
    public static Screen pressXOverInventory(int index) {
        // A new inventory screen means the press never starts from a codex screen left open by an
        // earlier call.
        MC.m_91152_(new InventoryScreen(MC.f_91074_));
        return pressXOver(index);
    }

    /** Moves the mouse over that inventory index in the open container screen, renders, presses X. */
    public static Screen pressXOver(int index) {
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) MC.f_91080_;
        // Indexes 0 to 8 are hotbar slots, which come after the 36 main-inventory slots: index 5
        // maps to slot 41. Any larger index is used as a container slot number as it stands.
        Slot slot = screen.m_6262_().f_38839_.get(index < 9 ? 36 + index : index);
        MC.moveMouse(screen.getGuiLeft() + slot.f_40220_ + 8, screen.getGuiTop() + slot.f_40221_ + 8);
        MC.render();
        MC.pressKey(KEY_X);
        // Returns whatever is open after the key, which is the unchanged container screen when X
        // opens nothing.
        return MC.f_91080_;
    }

    /** The text drawn by a new frame. */
    public static List<String> drawnText() {
        // Only drawn lines beginning with "text " are kept, so textures and other draw calls are
        // dropped.
        return MC.render().drawn().stream().filter(line -> line.startsWith("text ")).toList();
    }
}
