/*
 * Shows a timed popup when a treasure is first obtained. `forId` resolves the id to a definition,
 * and the constructor looks up a matching item stack once. Init centres the codex background,
 * sizes the 3D model through `TreasureModelFitter`, and adds an archive button. Each tick advances
 * `age`, and the screen closes itself after 110 ticks. Rendering reads `age` to fade in the dark
 * backdrop, grow and sway the model, and shrink the countdown bar, then lists the definition's
 * positive stats, its lore, name, rarity and category.
 */
package com.ralravo.treasures.client;

import com.ralravo.treasures.init.ModItems;
import com.ralravo.treasures.item.AncientTreasureItem;
import com.ralravo.treasures.network.NetworkHandler;
import com.mojang.math.Axis;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

public final class AncientTreasureDiscoveryScreen extends Screen {
    private static final ResourceLocation BG = new ResourceLocation("ascendant_treasures", "textures/gui/ancient_codex_book.png");
    /**
     * 110 ticks is 5.5 s at 20 ticks per second. The value drives both the auto-close and the
     * countdown text and bar.
     */
    private static final int MAX_TICKS = 110;
    /**
     * This is the model's pivot relative to the panel origin, in the right-hand half of the book.
     */
    private static final int PREVIEW_CX = 309;
    private static final int PREVIEW_CY = 118;

    private final AncientTreasureItem.Def def;
    private final ItemStack treasureStack;
    /**
     * This stays null until init runs. Render only reads it when the stack is not empty.
     */
    private TreasureModelFitter.Fit fit;
    private int age;
    private int leftPos;
    private int topPos;
    private int imageWidth;
    private int imageHeight;

    private AncientTreasureDiscoveryScreen(AncientTreasureItem.Def def) {
        super(Component.m_237115_("gui.ascendant_treasures.discovery.title"));
        this.def = def;
        this.treasureStack = findStack(def);
    }

    public static AncientTreasureDiscoveryScreen forId(String id) {
        AncientTreasureItem.Def def = AncientTreasureItem.Def.fromId(id);
        // An unknown or null id falls back to SHENNONG_DING, so a popup always opens.
        return new AncientTreasureDiscoveryScreen(def == null ? AncientTreasureItem.Def.SHENNONG_DING : def);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.imageWidth = AncientCodexTheme.W;
        this.imageHeight = AncientCodexTheme.H;
        // Centring uses integer division on the fixed 420×290 size without scaling. A window
        // narrower than 420 gives a negative leftPos.
        this.leftPos = (this.f_96543_ - this.imageWidth) / 2;
        this.topPos = (this.f_96544_ - this.imageHeight) / 2;
        // This fits the model into a 150×105 target box and stores the scale and bounds that
        // render applies each frame.
        this.fit = TreasureModelFitter.fit(treasureStack, 150F, 105F);
        m_142416_(ParchmentButton.solid(leftPos + 268, topPos + 214, 120, 20,
                I18n.m_118938_("gui.ascendant_treasures.discovery.archive_btn"),
                b -> {
                    // The codex request goes to the server before this popup closes, so the codex
                    // can replace it once the server answers.
                    NetworkHandler.CHANNEL.sendToServer(new NetworkHandler.OpenCodexRequestPacket());
                    m_7379_();
                }));
    }

    @Override
    public void m_86600_() {
        age++;
        // Closing happens on the tick `age` reaches 110, whether or not the player has interacted.
        if (age >= MAX_TICKS) {
            m_7379_();
        }
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps the game running while the popup is shown.
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape closes the popup here. Every other key goes to the default handling.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Backdrop alpha starts at 0.20 and rises 0.58 over 14 ticks to its 0.78 cap. Example: at
        // age 7 it is 0.49, which becomes alpha byte 124 on a near-black colour.
        float progress = Math.min(0.78F, 0.20F + (age / 14.0F) * 0.58F);
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, (int) (progress * 255F) << 24 | 0x060504);
        g.m_280163_(BG, leftPos, topPos, 0F, 0F, imageWidth, imageHeight, imageWidth, imageHeight);
        AncientCodexTheme.drawTitle(g, f_96547_, I18n.m_118938_("gui.ascendant_treasures.discovery.title"), leftPos, topPos);
        g.m_280614_(f_96547_, Component.m_237115_("gui.ascendant_treasures.discovery.first_gain").m_130940_(ChatFormatting.GREEN),
                leftPos + 31, topPos + 31, 0x6FA66A, false);

        g.m_280509_(leftPos + 27, topPos + 45, leftPos + 186, topPos + 212, 0xE6DCC499);
        g.m_280614_(f_96547_, Component.m_237115_("gui.ascendant_treasures.discovery.heirloom")
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), leftPos + 31, topPos + 56, 0xE6C77C, false);
        // Stats stack downward from y + 80. Only values above zero get a line, and each line
        // pushes the next one 12 px lower in this fixed order.
        int statsY = topPos + 80;
        if (def.healthPct > 0) {
            // Fractional stats are multiplied by 100 for the percent format. For example, 0.15 is
            // printed as 15.
            g.m_280614_(f_96547_, Component.m_237113_(String.format(I18n.m_118938_("stat.ascendant_treasures.health_pct"), def.healthPct * 100)), leftPos + 31, statsY, 0xFFB5564D, false);
            statsY += 12;
        }
        if (def.attackPct > 0) {
            g.m_280614_(f_96547_, Component.m_237113_(String.format(I18n.m_118938_("stat.ascendant_treasures.attack_pct"), def.attackPct * 100)), leftPos + 31, statsY, 0xFFB56F45, false);
            statsY += 12;
        }
        if (def.armorPct > 0) {
            g.m_280614_(f_96547_, Component.m_237113_(String.format(I18n.m_118938_("stat.ascendant_treasures.armor_pct"), def.armorPct * 100)), leftPos + 31, statsY, 0xFF6C8FBF, false);
            statsY += 12;
        }
        if (def.luck > 0) {
            // Luck is passed through unscaled because it is a flat value, not a fraction.
            g.m_280614_(f_96547_, Component.m_237113_(String.format(I18n.m_118938_("stat.ascendant_treasures.crit_val"), def.luck)), leftPos + 31, statsY, 0xFF6FA66A, false);
            statsY += 12;
        }
        if (def.knockbackResistance > 0) {
            g.m_280614_(f_96547_, Component.m_237113_(String.format(I18n.m_118938_("stat.ascendant_treasures.knockback_pct"), def.knockbackResistance * 100)), leftPos + 31, statsY, 0xFF679FA0, false);
            statsY += 12;
        }
        if (def.critDamage > 0) {
            g.m_280614_(f_96547_, Component.m_237113_(String.format(I18n.m_118938_("stat.ascendant_treasures.crit_dmg_pct"), def.critDamage * 100)), leftPos + 31, statsY, 0xFFC9A6FF, false);
            statsY += 12;
        }
        if (def.dodge > 0) {
            g.m_280614_(f_96547_, Component.m_237113_(String.format(I18n.m_118938_("stat.ascendant_treasures.dodge_pct"), def.dodge * 100)), leftPos + 31, statsY, 0xFF9CCDF2, false);
            statsY += 12;
        }
        if (def.damageReduction > 0) {
            g.m_280614_(f_96547_, Component.m_237113_(String.format(I18n.m_118938_("stat.ascendant_treasures.dmg_reduction_pct"), def.damageReduction * 100)), leftPos + 31, statsY, 0xFF8FA6DE, false);
            statsY += 12;
        }
        if (def.lifesteal > 0) {
            g.m_280614_(f_96547_, Component.m_237113_(String.format(I18n.m_118938_("stat.ascendant_treasures.lifesteal_pct"), def.lifesteal * 100)), leftPos + 31, statsY, 0xFFE29E9E, false);
            statsY += 12;
        }
        if (def.armorPen > 0) {
            g.m_280614_(f_96547_, Component.m_237113_(String.format(I18n.m_118938_("stat.ascendant_treasures.armor_pen_pct"), def.armorPen * 100)), leftPos + 31, statsY, 0xFFF0D48A, false);
            statsY += 12;
        }
        if (def.damageBonus > 0) {
            g.m_280614_(f_96547_, Component.m_237113_(String.format(I18n.m_118938_("stat.ascendant_treasures.dmg_bonus_pct"), def.damageBonus * 100)), leftPos + 31, statsY, 0xFFF0C46E, false);
            statsY += 12;
        }
        g.m_280614_(f_96547_, Component.m_237115_("gui.ascendant_treasures.discovery.lore"), leftPos + 31, topPos + 150, AncientCodexTheme.PALE_GOLD, false);
        g.m_280614_(f_96547_, Component.m_237113_(def.lore()), leftPos + 31, topPos + 164, 0xFF6E5233, false);

        // The item key is built from the enum name in lower case. Locale.ROOT keeps the case
        // mapping the same regardless of the player's default locale.
        g.m_280614_(f_96547_, Component.m_237115_("item.ascendant_treasures." + def.name().toLowerCase(Locale.ROOT))
                .m_130944_(def.color, ChatFormatting.BOLD), leftPos + 230, topPos + 27, AncientCodexTheme.PALE_GOLD, false);
        AncientCodexTheme.drawRarityTag(g, f_96547_, def, leftPos + 352, topPos + 25);
        g.m_280614_(f_96547_, Component.m_237115_("gui.ascendant_treasures.codex.type_label").m_130946_(" ")
                .m_7220_(Component.m_237115_(def.category)).m_130946_(" · ")
                .m_7220_(Component.m_237115_("gui.ascendant_treasures.codex.pure_passive")), leftPos + 230,
                topPos + 42, 0xFFD9BD8E, false);

        // Adding partialTick makes the aura, particles and sway move smoothly between ticks
        // instead of stepping once per tick.
        float bobTicks = age + partialTick;
        TreasurePresentationEffects.Style effect = TreasurePresentationEffects.style(def);
        TreasurePresentationEffects.drawAura(g, leftPos + PREVIEW_CX, topPos + PREVIEW_CY, bobTicks, effect);
        TreasurePresentationEffects.drawParticles(g, leftPos + PREVIEW_CX, topPos + PREVIEW_CY, bobTicks, effect);
        // The model grows from 84% to full size over the first 12 ticks. Example: at age 6 the
        // factor is 0.84 + 0.5 × 0.16 = 0.92.
        float entrance = 0.84F + (Math.min(1.0F, age / 12.0F) * 0.16F);
        // This is a vertical bob of up to ±2.2 px around the preview centre.
        float bob = Mth.m_14031_(bobTicks * 0.065F) * 2.2F;
        // With no registered item for this definition, the stack is empty and the model block is
        // skipped, while the aura and particles still draw.
        if (!treasureStack.m_41619_()) {
            TreasureModelFitter.Bounds bounds = fit.bounds();
            g.m_280168_().m_85836_();
            // The model is moved to the preview centre and lifted along z so it draws over the
            // flat panel.
            g.m_280168_().m_252880_(leftPos + PREVIEW_CX, topPos + PREVIEW_CY + bob, 250.0F);
            // Y is flipped because GUI y grows downward while model space y grows upward.
            g.m_280168_().m_85841_(1.0F, -1.0F, 1.0F);
            // These are slow sways of up to ±3° about X and ±9° about Y, on different periods so
            // they do not repeat in step.
            g.m_280168_().m_252781_(Axis.f_252529_.m_252977_(Mth.m_14031_(bobTicks * 0.043F) * 3.0F));
            g.m_280168_().m_252781_(Axis.f_252436_.m_252977_(Mth.m_14031_(bobTicks * 0.05F) * 9.0F));
            float scale = fit.scale() * entrance;
            g.m_280168_().m_85841_(scale, scale, scale);
            // Applied before the rotations take effect on the model, this shift puts the fitted
            // bounds' centre at the pivot, so the sway turns the model around its middle.
            g.m_280168_().m_252880_(0.5F - bounds.centerX(), 0.5F - bounds.centerY(), 0.5F - bounds.centerZ());
            Minecraft mc = Minecraft.m_91087_();
            // 0xF000F0 is full-bright packed light, so the model is not darkened by world
            // lighting.
            mc.m_91291_().m_269128_(treasureStack, ItemDisplayContext.NONE, 0xF000F0,
                    OverlayTexture.f_118083_, g.m_280168_(), g.m_280091_(), mc.f_91073_, 0);
            // This pop matches the push above, so the countdown and widgets drawn afterwards are
            // not transformed.
            g.m_280168_().m_85849_();
        }

        // Example: at age 50 there are 60 ticks left, shown as 3.0 seconds. The clamp keeps a late
        // frame from showing a negative time.
        int remaining = Math.max(0, MAX_TICKS - age);
        g.m_280653_(f_96547_, Component.m_237113_(String.format(I18n.m_118938_("gui.ascendant_treasures.discovery.auto_close"), remaining / 20.0F)),
                leftPos + 310, topPos + 267, 0xBFA17A);
        int barX = leftPos + 250;
        int barW = 120;
        g.m_280509_(barX, topPos + 251, barX + barW, topPos + 256, 0x552A1D13);
        // The bar shrinks with the time left and uses the rarity colour. Example: 55 ticks left
        // gives round(120 × 55 / 110) = 60 px.
        g.m_280509_(barX, topPos + 251, barX + Math.round(barW * remaining / (float) MAX_TICKS), topPos + 256, AncientCodexTheme.rarityColor(def));

        // Widgets are drawn last, so the archive button sits above everything else.
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    /**
     * Scans the registered items for the treasure whose definition is this same instance (an
     * identity comparison). It returns the empty stack when none matches.
     */
    private static ItemStack findStack(AncientTreasureItem.Def def) {
        for (var entry : ModItems.ITEMS.getEntries()) {
            Object item = entry.get();
            if (!(item instanceof AncientTreasureItem treasure)) continue;
            if (treasure.definition() == def) {
                return new ItemStack(entry.get());
            }
        }
        return ItemStack.f_41583_;
    }

}
