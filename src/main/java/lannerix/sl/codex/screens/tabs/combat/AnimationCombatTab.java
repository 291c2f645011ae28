package lannerix.sl.codex.screens.tabs.combat;

import com.google.common.collect.Multimap;
import com.mojang.authlib.GameProfile;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;

import lannerix.sl.codex.SLMCodex;
import lannerix.sl.codex.data.CodexComboData;
import lannerix.sl.codex.data.json.renderable.JsonComboCodexData;
import lannerix.sl.codex.interfaces.renderable.epicfight.IComboCombatCodex;
import lannerix.sl.codex.screens.tab.CodexTab;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.forgeevent.BattleModeSustainableEvent;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class AnimationCombatTab extends CodexTab {

    /**
     * Set from the selected combo; renderContent compares it with an empty component to shift the
     * layout.
     */
    private Component currentTitle;
    private List<FormattedCharSequence> descriptionLines;
    /**
     * Wrap width for description lines; the divider under the title also ends 5 pixels short of
     * it.
     */
    private final int maxWidth = 135;

    /**
     * Replaced with a new instance on every combo change, so the sequence restarts from its first
     * animation.
     */
    private AnimationSequencePlayer animationSequencePlayer;

    /**
     * Null when there was no local player or level at construction; updateAnimation then does
     * nothing.
     */
    private final PlayerPatch<?> playerPatch;

    /**
     * Always kept in 0..allCombos.size()-1 by updateCombo's wrap-around.
     */
    private int currentComboIndex = 0;
    private final List<JsonComboCodexData> allCombos;
    private final ItemStack mainHandStack;

    /**
     * autoAttackSpeed is the bar's fill value and moves with the buttons; baseAutoAttackSpeed
     * marks the item-derived value.
     */
    private double autoAttackSpeed;
    private double baseAutoAttackSpeed;

    private final Minecraft mc;
    private final Player dummyPlayer;

    /**
     * allCombos must hold at least one entry, since index 0 is read without a check.
     */
    public AnimationCombatTab(ItemStack stack, IComboCombatCodex combatCodex, String tabName) {
        super(Component.m_237115_(tabName));

        this.mainHandStack = stack;

        this.allCombos = combatCodex.getComboArray();

        Minecraft minecraft = Minecraft.m_91087_();
        Player localPlayer = minecraft.f_91074_;
        ClientLevel level = minecraft.f_91073_;
        this.mc = minecraft;

        // The GameProfile takes a UUID from the local player and an empty name, so the dummy
        // exists only while a world is loaded.
        if (localPlayer != null && level != null) {
            this.dummyPlayer = new RemotePlayer(level, new GameProfile(localPlayer.m_20148_(), ""));
            this.playerPatch = EpicFightCapabilities.getEntityPatch(this.dummyPlayer, PlayerPatch.class);
        } else {
            this.dummyPlayer = null;
            this.playerPatch = null;
        }

        JsonComboCodexData current = allCombos.get(currentComboIndex);
        this.currentTitle = current.getTitle();
        this.descriptionLines = Minecraft.m_91087_()
                .f_91062_
                .m_92923_(current.getDescription(ChatFormatting.GRAY, mainHandStack), maxWidth);
        this.animationSequencePlayer = new AnimationSequencePlayer(CodexComboData.parseAnimationsList(current.getAnimations()));

        // The item and attack-speed setup needs the dummy; without it the tab still shows text but
        // draws no model.
        if (dummyPlayer != null) {
            dummyPlayer.m_21008_(InteractionHand.MAIN_HAND, mainHandStack.m_41777_());
            dummyPlayer.m_21008_(InteractionHand.OFF_HAND, current.getOffHandItem());
            syncAttackSpeedFromItem(dummyPlayer);
        }
    }

    /**
     * Rebuilds attack speed from 4.0 plus both hands' item modifiers. It sets autoAttackSpeed and
     * baseAutoAttackSpeed to the same result, so any manual adjustment is dropped whenever this
     * runs. The result is not clamped to 0.5..5.0.
     */
    private void syncAttackSpeedFromItem(Player player) {
        AttributeInstance attr = player.m_21051_(Attributes.f_22283_);
        if (attr == null) return;

        attr.m_22132_();
        attr.m_22100_(4.0); // Minecraft's base attack speed for an empty hand

        applyModifiersForSlot(player, attr, EquipmentSlot.MAINHAND);
        applyModifiersForSlot(player, attr, EquipmentSlot.OFFHAND);

        this.autoAttackSpeed = attr.m_22135_();
        this.baseAutoAttackSpeed = attr.m_22135_();
    }

    /**
     * Copies every attack-speed modifier the stack gives for this slot onto attr as a new modifier
     * with the same four fields; empty stacks add nothing.
     */
    private void applyModifiersForSlot(Player player, AttributeInstance attr, EquipmentSlot slot) {
        ItemStack stack = player.m_6844_(slot);
        if (stack.m_41619_()) return;

        Multimap<Attribute, AttributeModifier> modifiers = stack.m_41638_(slot);
        // Skips stacks with no attack-speed modifier for this slot, so attr keeps the base of 4.0
        // for that hand.
        if (!modifiers.containsKey(Attributes.f_22283_)) return;

        for (AttributeModifier modifier : modifiers.get(Attributes.f_22283_)) {
            attr.m_22118_(new AttributeModifier(
                    modifier.m_22209_(),
                    modifier.m_22214_(),
                    modifier.m_22218_(),
                    modifier.m_22217_()
            ));
        }
    }

    /**
     * Moves by direction with wrap-around: with 3 combos, index 2 plus 1 becomes 0, and index 0
     * minus 1 becomes -1, then 2.
     */
    private void updateCombo(int direction) {
        if (allCombos.isEmpty()) return;

        currentComboIndex += direction;

        if (currentComboIndex >= allCombos.size()) {
            currentComboIndex = 0;
        }

        if (currentComboIndex < 0) {
            currentComboIndex = allCombos.size() - 1;
        }

        JsonComboCodexData current = allCombos.get(currentComboIndex);

        this.currentTitle = current.getTitle();
        this.descriptionLines = Minecraft.m_91087_()
                .f_91062_
                .m_92923_(current.getDescription(ChatFormatting.GRAY, mainHandStack), maxWidth);

        this.animationSequencePlayer = new AnimationSequencePlayer(CodexComboData.parseAnimationsList(current.getAnimations()));

        // The same hand and speed setup as the constructor, plus an entity-state refresh on the
        // patch, done before attack speed is rebuilt from the new hands.
        if (dummyPlayer != null) {
            dummyPlayer.m_21008_(InteractionHand.MAIN_HAND, mainHandStack.m_41777_());
            dummyPlayer.m_21008_(InteractionHand.OFF_HAND, current.getOffHandItem());
            if (playerPatch != null) playerPatch.updateEntityState();
            syncAttackSpeedFromItem(dummyPlayer);
        }
    }

    /**
     * Clamps to [0.5, 5.0] in 0.05 steps, so 4.0 goes to 4.05 and 5.0 stays 5.0. These limits must
     * match min and max in runSpeedBar. autoAttackSpeed already holds the value read back after
     * item modifiers, so applyModifiersForSlot is not re-run. baseAutoAttackSpeed is left alone
     * so the white marker stays on the item's value.
     */
    private void modifyAttackSpeed(double delta) {
        if (dummyPlayer == null) return;
        AttributeInstance attr = dummyPlayer.m_21051_(Attributes.f_22283_);
        if (attr == null) return;

        double targetValue = this.autoAttackSpeed + delta;
        double minLimit = 0.5;
        double maxLimit = 5.0;

        this.autoAttackSpeed = Math.max(minLimit, Math.min(maxLimit, targetValue));

        attr.m_22132_();
        attr.m_22100_(autoAttackSpeed);
    }

    private float tickAccumulator = 0f;
    /**
     * Builds partial frame time into whole ticks: frame deltas of 0.4, 0.4 and 0.4 give 1.2 after
     * the third frame, so one tick runs and 0.2 carries over.
     */
    private void updateAnimation() {
        if(!SLMCodex.isEpicFight) return;
        if(playerPatch == null) return;

        // Switched into the combat mode on every call, before any tick runs.
        playerPatch.toEpicFightMode(true);

        float delta = Minecraft.m_91087_().m_91297_();
        tickAccumulator += delta;

        // Each whole tick ticks the dummy and then the sequence player, so a slow frame can run
        // several ticks at once.
        while (tickAccumulator >= 1f) {
            dummyPlayer.m_8119_();
            new BattleModeSustainableEvent(playerPatch);
            animationSequencePlayer.tick(playerPatch);
            tickAccumulator -= 1f;
        }

    }

    @Override
    public void renderContent(GuiGraphics gg, int x, int y, int mouseX, int mouseY) {
        Font font = Minecraft.m_91087_().f_91062_;

        updateAnimation();

        // An empty title moves the text block down 3 pixels.
        int emptyTitleOffset = currentTitle.equals(Component.m_237119_()) ? 3 : 0;

        int offsetY = y + 47 + 15 + emptyTitleOffset;

        List<FormattedCharSequence> wrappedName = font.m_92923_(currentTitle, 125);
        for (FormattedCharSequence line : wrappedName) {
            int lineWidth = font.m_92724_(line);
            int adjustedX = x + 60 - (lineWidth / 2);
            gg.m_280649_(font, line, adjustedX, offsetY + 5, 0xFFFFFF, false);
            offsetY += 10;
        }

        gg.m_280509_(x, offsetY + 5, x + maxWidth - 5, offsetY + 6, 0xFF666666);
        offsetY += 8;

        for (FormattedCharSequence line : descriptionLines) {
            gg.m_280649_(font, line, x, offsetY + 5, 0xCCCCCC, false);
            offsetY += 10;
        }

        // The buttons and speed bar use fixed offsets from x and y, not offsetY, so long text does
        // not move them.
        runBottomKeys(gg, x, y);
        runSpeedBar(gg, x, y);
        renderCombat(gg, x, y);
    }

    /**
     * Draws nothing without a level or dummy; the dummy's tick count is set from the level's game
     * time before the draw.
     */
    private void renderCombat(GuiGraphics gg, int x, int y) {
        Minecraft mc = Minecraft.m_91087_();
        if(mc.f_91073_ == null) return;
        if(dummyPlayer == null) return;

        // The model is rotated 180 degrees about Z and then Y and drawn at scale 8, centered at
        // x+60 with its origin at y+61.
        Quaternionf baseQuaternion = new Quaternionf().add(0, 0, 0, 1);

        dummyPlayer.f_19797_ = Math.toIntExact(mc.f_91073_.m_46467_());
        InventoryScreen.m_280432_(
                gg,
                x + 60,
                y + 61,
                8,
                baseQuaternion
                        .rotateZ((float) Math.toRadians(180))
                        .rotateY((float) Math.toRadians(180)),
                null,
                dummyPlayer
        );
    }

    /**
     * Draws a 4-pixel column 69 pixels tall from y; the fill grows from the bottom over 0.5..5.0,
     * and a white line marks the base value.
     */
    private void runSpeedBar(GuiGraphics gg, int x, int y) {
        int barWidth = 4;

        int barYEnd = (y + 54) + 15;
        int totalHeight = barYEnd - y;

        gg.m_280509_(x, y, x + barWidth, barYEnd, 0xFF222222);

        float min = 0.5f;
        float max = 5.0f;
        float current = (float) this.autoAttackSpeed;
        float base = (float) this.baseAutoAttackSpeed;

        // Speed 4.0 gives (4.0-0.5)/4.5 ≈ 0.78, and 69 × 0.78 is truncated to a 53-pixel fill.
        float fillPct = (current - min) / (max - min);
        fillPct = Math.max(0, Math.min(1, fillPct));

        int fillHeight = (int) (totalHeight * fillPct);
        int currentY = barYEnd - fillHeight;

        int barColor;

        // Within 0.01 of base the bar is green; below base it goes from blue toward green, and
        // above it from green toward red.
        if (Math.abs(current - base) < 0.01) {
            barColor = 0xFF00FF00;
        } else if (current < base) {
            float ratio = (current - min) / (base - min);
            barColor = interpolateColor(0xFF00AAFF, 0xFF00FF00, ratio);
        } else {
            // Base 4.0 and speed 4.5 give ratio 0.5, which interpolateColor turns into 0xFF7F9011.
            float ratio = (current - base) / (max - base);
            barColor = interpolateColor(0xFF00FF00, 0xFFFF2222, ratio);
        }

        gg.m_280509_(x, currentY, x + barWidth, barYEnd, barColor);

        // The marker is not clamped, so a base outside 0.5..5.0 puts it outside the bar.
        float basePct = (base - min) / (max - min);
        int baseY = barYEnd - (int)(totalHeight * basePct);

        gg.m_280509_(x - 1, baseY, x + barWidth + 1, baseY + 1, 0xFFFFFFFF);
    }

    /**
     * Blends each ARGB channel on its own after clamping ratio to 0..1; each result is truncated
     * toward zero.
     */
    private int interpolateColor(int color1, int color2, float ratio) {
        ratio = Math.max(0, Math.min(1, ratio));

        int a1 = (color1 >> 24) & 0xFF;
        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;

        int a2 = (color2 >> 24) & 0xFF;
        int r2 = (color2 >> 16) & 0xFF;
        int g2 = (color2 >> 8) & 0xFF;
        int b2 = color2 & 0xFF;

        // Green to red at 0.5: red 0+255×0.5 gives 127, green 255-221×0.5 gives 144, and blue
        // 34×0.5 gives 17.
        int r = (int) (r1 + (r2 - r1) * ratio);
        int g = (int) (g1 + (g2 - g1) * ratio);
        int b = (int) (b1 + (b2 - b1) * ratio);
        int a = (int) (a1 + (a2 - a1) * ratio);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }


    /**
     * Four 15-pixel buttons at x+122, 18 pixels apart from y: next combo, previous combo, slower
     * and faster.
     */
    private void runBottomKeys(GuiGraphics gg, int x, int y) {
        int btnX = x - 8 + 130;

        int btnWidth = 15;
        int btnHeight = 15;
        int spacing = 18;

        int yPrevious = y + spacing;

        int yReduce = y + (spacing * 2);
        int yIncrease = y + (spacing * 3);

        gg.m_280509_(btnX, y, btnX + btnWidth, y + btnHeight, 0x55FFFFFF);
        gg.m_280509_(btnX, yPrevious, btnX + btnWidth, yPrevious + btnHeight, 0x55FFFFFF);

        gg.m_280509_(btnX, yReduce, btnX + btnWidth, yReduce + btnHeight, 0x55FFFFFF);
        gg.m_280509_(btnX, yIncrease, btnX + btnWidth, yIncrease + btnHeight, 0x55FFFFFF);

        Font font = Minecraft.m_91087_().f_91062_;

        gg.m_280488_(font, "▶", btnX + 4, y + 4, 0xFFFFFF);
        gg.m_280488_(font, "◀", btnX + 4, yPrevious + 4, 0xFFFFFF);

        gg.m_280488_(font, "▼", btnX + 5, yReduce + 4, 0xFFFFFF);
        gg.m_280488_(font, "▲", btnX + 5, yIncrease + 4, 0xFFFFFF);
    }

    /**
     * Both edges count, so a 15-pixel button takes hits over 16 pixels on each axis.
     */
    private boolean isMouseOver(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Rebuilds runBottomKeys' layout with x set to 3 and y to 0, so any change to that layout must
     * be made here as well.
     */
    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        int x = 3;
        int y = 0;

        int btnX = x - 8 + 130;

        int btnWidth = 15;
        int btnHeight = 15;
        int spacing = 18;

        int yPrevious = y + spacing;

        int yReduce = y + (spacing * 2);
        int yIncrease = y + (spacing * 3);

        if (isMouseOver(mouseX, mouseY, btnX, y, btnWidth, btnHeight)) {
            sendSound();
            updateCombo(1);
        }

        if (isMouseOver(mouseX, mouseY, btnX, yPrevious, btnWidth, btnHeight)) {
            sendSound();
            updateCombo(-1);
        }

        if (isMouseOver(mouseX, mouseY, btnX, yReduce, btnWidth, btnHeight)) {
            sendSound();
            modifyAttackSpeed(-0.05);
        }
        if (isMouseOver(mouseX, mouseY, btnX, yIncrease, btnWidth, btnHeight)) {
            sendSound();
            modifyAttackSpeed(0.05);
        }
    }

    /**
     * Plays a sound at volume and pitch 1.0 as feedback for each button hit.
     */
    private void sendSound() {
        mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(SoundEvents.f_12490_.m_203334_(), 1.0F, 1.0F));
    }

    /**
     * Uses 10 pixels per title line and per description line, or 10 when there are none, as
     * renderContent advances, between fixed parts of 75 and 15. A one-line title and three lines
     * give 130.
     */
    @Override
    public int getContentHeight() {
        int baseHeight = 75 + 10 * Minecraft.m_91087_().f_91062_.m_92923_(currentTitle, 125).size();
        int contentHeight = descriptionLines.size() * 10;
        return baseHeight + (contentHeight > 0 ? contentHeight : 10) + 15;
    }

    /**
     * Plays a list of animations on the patch's animator one after another and loops back to the
     * first after the last.
     */
    static class AnimationSequencePlayer {
        private final List<AnimationManager.AnimationAccessor<?>> animations;
        private int index = 0;
        private boolean started = false;
        private Animator animator;

        private boolean needRunSound;

        public AnimationSequencePlayer(List<AnimationManager.AnimationAccessor<?>> animations) {
            this.animations = animations;
        }

        /**
         * Empty lists or a null patch do nothing; the first call only fetches the animator and
         * starts the first animation.
         */
        public void tick(PlayerPatch<?> player) {
            if(player == null || animations.isEmpty()) return;

            if (!started) {
                this.animator = player.getAnimator();
                play();
                started = true;
                return;
            }

            AnimationPlayer animationPlayer = player.getClientAnimator().baseLayer.animationPlayer;

            // A previous elapsed time of exactly 0 is read as a fresh start, and the sequence
            // advances only while the entity state level is also 0.
            boolean isNext = animationPlayer.getPrevElapsedTime() == 0.0F;

            int entityStateLevel = this.animator.getEntityState().getLevel();

            if (isNext && entityStateLevel == 0) {
                next();
            }

            // The swing sound plays once per started animation, on the first tick the state is
            // attacking or at level 3.
            if(needRunSound && (this.animator.getEntityState().attacking() || this.animator.getEntityState().getLevel() == 3)) {
                Minecraft mc = Minecraft.m_91087_();
                SoundEvent sound = player.getSwingSound(InteractionHand.MAIN_HAND);
                if(sound != null) mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(sound, 1.0F, 1.0F));
                needRunSound = false;
            }
        }

        /**
         * Each start re-arms the swing sound and plays the real animation behind the accessor with
         * a 0.05 transition time.
         */
        private void play() {
            needRunSound = true;

            this.animator.playAnimation(((DynamicAnimation) animations.get(index).get()).getRealAnimation(), 0.05F);
        }

        /**
         * Wraps to index 0 after the last animation, so a one-item list replays the same
         * animation.
         */
        private void next() {
            index++;
            if (index >= animations.size()) {
                index = 0;
            }
            play();
        }
    }
}
