/*
 * Runs a scripted client session that prints what a player sees of the codex. main points the
 * context class loader at the data pack, starts the client, registers five items and puts four of
 * them in the inventory, and gives the sword Epic Fight data. It then loads the mod with Epic
 * Fight and Curios present and reloads the pack. show runs once per item: it prints the tooltip,
 * opens the codex with X from a fresh inventory screen, prints each tab, swaps to another item's
 * codex and presses Escape. hover and print each render a frame of the current screen.
 */
package example;

import java.net.URL;
import java.net.URLClassLoader;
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
import lannerix.sl.codex.SLMCodex;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

/**
 * Plays the host's part for SLM: Codex: starts the client with a player and four items, loads the mod
 * as Forge does, reloads the data pack given as the first argument, then shows what the player sees.
 */
public class CodexExample {
    /**
     * GLFW key codes: 88 is X, the key the mod binds to its codex, and 256 is Escape.
     */
    private static final int KEY_X = 88;
    private static final int KEY_ESCAPE = 256;

    public static void main(String[] args) throws Exception {
        // The first argument names the pack and defaults to example/datapack. It is made absolute
        // so that its URI resolves the same way from any working directory.
        Path pack = Path.of(args.length > 0 ? args[0] : "example/datapack").toAbsolutePath();
        // The pack's own text (assets/<ns>/lang) is read as the game reads a resource pack.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[]{pack.toUri().toURL()}, CodexExample.class.getClassLoader()));

        Minecraft minecraft = GameHost.startClient(480, 270);
        // The sword carries two main-hand modifiers, 5.0 and -2.4, both added to the attribute's
        // value; its tooltip shows their effect.
        Item sword = register("iron_blade", new Item()
                .attribute(EquipmentSlot.MAINHAND, Attributes.f_22281_, new AttributeModifier(UUID.randomUUID(), "Weapon modifier", 5.0, AttributeModifier.Operation.ADDITION))
                .attribute(EquipmentSlot.MAINHAND, Attributes.f_22283_, new AttributeModifier(UUID.randomUUID(), "Weapon modifier", -2.4, AttributeModifier.Operation.ADDITION)));
        Item armor = register("knight_chestplate", new ArmorItem(EquipmentSlot.CHEST));
        // This item adds one line built from the key item.example.old_map.hover; its text comes
        // from the pack through the class loader set above.
        Item map = register("old_map", new Item() {
            @Override
            public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {
                lines.add(Component.m_237115_("item.example.old_map.hover"));
            }
        });
        Item ring = register("ruby_ring", new Item());
        // The buckler is registered but never placed in the inventory, so only four slots are
        // filled.
        register("buckler", new Item());
        List<Item> items = List.of(sword, armor, map, ring);
        // Inventory indexes 0 to 3 get sword, armour, map and ring in that order. show addresses
        // items by these indexes.
        for (int i = 0; i < items.size(); i++) {
            minecraft.f_91074_.m_150109_().m_6836_(i, new ItemStack(items.get(i)));
        }
        // Index 0 holds the sword, so the enchantment shows in the sword's tooltip and in the
        // values its codex derives.
        minecraft.f_91074_.m_150109_().m_8020_(0).enchant("minecraft:sharpness", 1);

        // What Epic Fight's own data gives: the sword's capability with its innate skill, and animations.
        EpicFightCapabilities.registerItemCapability(sword, new CapabilityItem(new Skill("example:vale_rush")));
        AnimationManager.register("example:biped/combo/slash_1", new DynamicAnimation("example:biped/combo/slash_1", 0.15F));
        AnimationManager.register("example:biped/combo/slash_2", new DynamicAnimation("example:biped/combo/slash_2", 0.2F));

        // Naming epicfight and curios as loaded makes the mod's Epic Fight and Curios checks come
        // out true; SLMCodexTest asserts this for the same call.
        GameHost.loadMod(SLMCodex.class, SLMCodex.MODID, "epicfight", "curios");
        // This runs after loadMod, so the reload listeners the mod added read the pack's codex
        // JSON.
        GameHost.reloadData(pack);

        // other is the next index, wrapping at the end: with four items, i = 3 gives (3 + 1) % 4 =
        // 0, so the ring's codex swaps to the sword.
        for (int i = 0; i < items.size(); i++) {
            show(minecraft, i, (i + 1) % items.size());
        }
    }

    /**
     * Every example item is registered under the example namespace, for example
     * example:iron_blade, and the registered item is returned.
     */
    private static Item register(String name, Item item) {
        return BuiltInRegistries.f_257033_.register(ResourceLocation.fromNamespaceAndPath("example", name), item);
    }

    /** Tooltip, then the codex screen X opens over inventory slot `index`, its tabs, a swap to `other`, and Escape. */
    private static void show(Minecraft minecraft, int index, int other) {
        ItemStack stack = minecraft.f_91074_.m_150109_().m_8020_(index);
        System.out.println("==== " + BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
        System.out.println("-- tooltip");
        stack.m_41651_(minecraft.f_91074_, TooltipFlag.f_256752_).forEach(line -> System.out.println("  " + line.getString()));

        // A fresh inventory screen each time means X is always pressed from the inventory, never
        // from a codex screen left open by the previous item.
        minecraft.m_91152_(new InventoryScreen(minecraft.f_91074_));
        hover(minecraft, index);
        minecraft.pressKey(KEY_X);
        // Whatever screen is open after X is taken as the codex. The cast below needs it to be a
        // container screen.
        Screen codex = minecraft.f_91080_;
        System.out.println("-- X opened " + name(codex));
        print(minecraft);

        // The tab buttons stand 25 px apart down the panel's left side.
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) codex;
        // The x position is fixed relative to the screen's left edge. With getGuiLeft() at 200,
        // clicks land at x 200 - 169 - 15 = 16.
        int buttonX = screen.getGuiLeft() - 169 - 15;
        // Rendering a frame and counting drawn lines that name a button texture gives the number
        // of tabs, so the loop adapts to each screen's kind.
        long tabs = minecraft.render().drawn().stream().filter(line -> line.contains("textures/gui/button_")).count();
        for (int tab = 0; tab < tabs; tab++) {
            // Tab n (counting from 0) is clicked at guiTop + 10 + 25n, so the third tab is at
            // guiTop + 60.
            minecraft.click(buttonX, screen.getGuiTop() + 10 + tab * 25);
            System.out.println("-- tab " + (tab + 1));
            print(minecraft);
            // Only the second tab of a screen class whose simple name starts with Weapon gets the
            // extra clicks. For any other screen, these coordinates may not hit a button.
            if (tab == 1 && codex.getClass().getSimpleName().startsWith("Weapon")) {
                // On the combat tab: next combo (first button), then attack speed + (fourth button).
                int contentX = screen.getGuiLeft() - 169 + 8;
                int contentY = screen.getGuiTop() + 20;
                // Both clicks use x contentX + 130. The first is at contentY + 5 and the second 54
                // px lower, at contentY + 59.
                minecraft.click(contentX + 130, contentY + 5);
                minecraft.click(contentX + 130, contentY + 59);
                System.out.println("-- combat tab after next combo and attack speed +");
                print(minecraft);
            }
        }

        // The codex screen is itself a container screen with the inventory's slots, so hover can
        // aim at another item while it stays open.
        hover(minecraft, other);
        minecraft.pressKey(KEY_X);
        System.out.println("-- X over " + BuiltInRegistries.f_257033_.m_7981_(minecraft.f_91074_.m_150109_().m_8020_(other).m_41720_()) + " opened " + name(minecraft.f_91080_));
        // Escape is printed to show which screen is open once the codex closes.
        minecraft.pressKey(KEY_ESCAPE);
        System.out.println("-- Escape: open screen is " + name(minecraft.f_91080_));
    }

    /** Moves the mouse over the hotbar slot of that inventory index and renders a frame. */
    private static void hover(Minecraft minecraft, int index) {
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) minecraft.f_91080_;
        // Hotbar slots follow the 36 main-inventory slots in the container's list, so inventory
        // index 3 maps to slot 39; indexes above 8 would pick the wrong slot.
        Slot slot = screen.m_6262_().f_38839_.get(36 + index);
        // Slot coordinates are relative to the container, so the screen's left and top are added.
        // The extra 8 px in each direction aims inside the slot rather than at its corner.
        minecraft.moveMouse(screen.getGuiLeft() + slot.f_40220_ + 8, screen.getGuiTop() + slot.f_40221_ + 8);
        minecraft.render();
    }

    private static void print(Minecraft minecraft) {
        // Each call renders a new frame and prints every line it drew, indented under the current
        // heading.
        minecraft.render().drawn().forEach(line -> System.out.println("  " + line));
    }

    private static String name(Screen screen) {
        // A null screen, meaning none is open, prints as "none".
        return screen == null ? "none" : screen.getClass().getSimpleName();
    }
}
