/*
 * Provides the client-side codex screen: a tabbed 4×4 card grid of passive treasures and active
 * relics, a detail or totals panel, a strip of collected icons and a stardust counter. Collection
 * and refine state are read from ClientCodexState, and the menu's refine cost decides button
 * state. Player actions never change that state here; refine and withdraw clicks go to the server
 * as container button ids. The tick method recomputes button visibility and labels from the
 * current tab, selection and overview flag. Rendering then follows the same fields, so page,
 * selectedTab, selected, selectedActive and overviewMode are the shared state that every path
 * reads.
 */
package com.ralravo.treasures.client;

import com.ralravo.treasures.active.ActiveRelicItem;
import com.ralravo.treasures.active.ActiveRelicRegistration;
import com.ralravo.treasures.init.ModItems;
import com.ralravo.treasures.item.AncientTreasureItem;
import com.ralravo.treasures.item.StardustItem;
import com.ralravo.treasures.menu.AncientCodexMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class AncientCodexScreen extends AbstractContainerScreen<AncientCodexMenu> {
    private static final ResourceLocation BG = new ResourceLocation("ascendant_treasures", "textures/gui/ancient_codex_book.png");
    /**
     * Enum order matters: requestRefine sends a treasure's index in this array, and the collected
     * strip lists treasures in this order.
     */
    private static final AncientTreasureItem.Def[] CATALOG = AncientTreasureItem.Def.values();
    /**
     * Index 0 shows every treasure and index 6 is the active-relic tab. The other keys double as
     * category values, because visibleDefs compares them to each treasure's category string.
     */
    private static final String[] TABS = {"gui.ascendant_treasures.tab.all", "gui.ascendant_treasures.tab.survival", "gui.ascendant_treasures.tab.beast", "gui.ascendant_treasures.tab.defense", "gui.ascendant_treasures.tab.crit", "gui.ascendant_treasures.tab.attack", "gui.ascendant_treasures.tab.active"};

    /**
     * All positions below are offsets from the screen's left and top edges, so buttons and drawing
     * stay aligned when the screen is placed elsewhere.
     */
    private static final int TAB_X = 5;
    private static final int TAB_W = 22;
    private static final int TAB_H = 22;
    private static final int TAB_Y0 = 46;
    private static final int TAB_PITCH = 30;
    private static final int GRID_X = 31;
    private static final int GRID_Y = 45;
    private static final int CARD_W = 35;
    private static final int CARD_H = 38;
    private static final int COL_PITCH = 40;
    private static final int ROW_PITCH = 43;
    private static final int PREVIEW_CX = 309;
    private static final int PREVIEW_CY = 95;

    /**
     * One page index is shared by all tabs and is reset to 0 when the tab changes, so it never
     * points past a shorter tab's last page.
     */
    private int page = 0;
    private int selectedTab = 0;
    /**
     * Starts at the first catalog entry and is only ever replaced by a non-null card, so the
     * detail panel and refine button always have a treasure.
     */
    private AncientTreasureItem.Def selected = CATALOG[0];
    private boolean overviewMode = false;
    /**
     * Stays null until a relic card is clicked and is cleared again when a passive card is picked;
     * null hides the withdraw button and shows a prompt instead.
     */
    private ActiveRelicItem.Def selectedActive;
    private ParchmentButton withdrawButton;
    private ParchmentButton refineButton;
    private ParchmentButton overviewButton;

    /**
     * Size comes from the codex theme; the two -9999 offsets place the inherited labels far
     * outside the visible area.
     */
    public AncientCodexScreen(AncientCodexMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        f_97726_ = AncientCodexTheme.W;
        f_97727_ = AncientCodexTheme.H;
        f_97730_ = -9999;
        f_97731_ = -9999;
    }

    /**
     * Builds the buttons: seven tab buttons, sixteen invisible card hit areas, page arrows, then
     * refine, overview and withdraw. All are placed from the current screen origin.
     */
    @Override protected void m_7856_() {
        super.m_7856_();
        for (int index = 0; index < TABS.length; index++) {
            final int tab = index;
            // The loop index is copied into a final local so each lambda keeps its own tab.
            // Switching tabs also returns to the first page.
            m_142416_(ParchmentButton.ghost(f_97735_ + TAB_X, f_97736_ + TAB_Y0 + index * TAB_PITCH, TAB_W, TAB_H, () -> selectedTab == tab, button -> {
                selectedTab = tab;
                page = 0;
            }));
        }
        // Slot n sits at column n % 4 and row n / 4. For example, slot 5 is column 1, row 1, at
        // GRID_X + 40 and GRID_Y + 43; its highlight predicate is always false because the render
        // pass draws the selection itself.
        for (int index = 0; index < 16; index++) {
            final int card = index;
            m_142416_(ParchmentButton.ghost(f_97735_ + GRID_X + (index % 4) * COL_PITCH, f_97736_ + GRID_Y + (index / 4) * ROW_PITCH, CARD_W, CARD_H, () -> false, button -> selectCard(card)));
        }
        // The page arrows clamp to 0 and to maxPage(), which is evaluated at click time for
        // whichever tab is showing.
        m_142416_(ParchmentButton.solid(f_97735_ + 31, f_97736_ + 263, 22, 16, "◀", button -> page = Math.max(0, page - 1)));
        m_142416_(ParchmentButton.solid(f_97735_ + 164, f_97736_ + 263, 22, 16, "▶", button -> page = Math.min(maxPage(), page + 1)));
        refineButton = m_142416_(ParchmentButton.solid(f_97735_ + 252, f_97736_ + 263, 44, 16, I18n.m_118938_("gui.ascendant_treasures.codex.refine_btn"), button -> requestRefine()));
        overviewButton = m_142416_(ParchmentButton.solid(f_97735_ + 304, f_97736_ + 263, 44, 16, I18n.m_118938_("gui.ascendant_treasures.codex.overview_btn"), button -> overviewMode = !overviewMode));
        // Starts hidden; the tick method decides each tick whether a withdrawal is offered.
        withdrawButton = ParchmentButton.solid(f_97735_ + 230, f_97736_ + 238, 66, 16, I18n.m_118938_("gui.ascendant_treasures.codex.withdraw_btn"), button -> requestWithdraw());
        withdrawButton.f_93624_ = false;
        m_142416_(withdrawButton);
    }

    /**
     * Recomputes button visibility, enabled state and labels every tick from the current
     * selection, so the buttons follow changes in collection, refine level and held stardust.
     */
    @Override protected void m_181908_() {
        super.m_181908_();
        if (refineButton != null) {
            // Refining is offered only in detail mode on a passive tab, and only for a treasure
            // already collected.
            refineButton.f_93624_ = !overviewMode && !activeTab() && isCollected(selected);
            int refine = ClientCodexState.getRefine(selected.id);
            // Level 9 is treated as the cap. At the cap the button stays visible but disabled and
            // reads as full; below it, the button is enabled only when held stardust covers the
            // menu's cost for the current level.
            boolean full = refine >= 9;
            refineButton.f_93623_ = !full && heldStardust() >= AncientCodexMenu.refineCost(refine);
            refineButton.m_93666_(Component.m_237115_(full ? "gui.ascendant_treasures.codex.full" : "gui.ascendant_treasures.codex.refine_btn"));
        }
        if (withdrawButton != null) {
            // Withdrawal needs a collected relic that the player does not currently carry
            // anywhere, so the same relic cannot be taken twice.
            withdrawButton.f_93624_ = activeTab() && selectedActive != null && isCollected(selectedActive) && !ownsActive(selectedActive);
        }
        if (overviewButton != null) {
            // The totals overview covers passive treasures only, so its toggle is hidden on the
            // active tab.
            overviewButton.f_93624_ = !activeTab();
            overviewButton.m_93666_(Component.m_237115_(overviewMode ? "gui.ascendant_treasures.codex.detail" : "gui.ascendant_treasures.codex.overview_btn"));
        }
    }

    /**
     * Returns 0 when no local player exists, so the counter and button checks still work outside a
     * world.
     */
    private int heldStardust() {
        net.minecraft.client.player.LocalPlayer player = net.minecraft.client.Minecraft.m_91087_().f_91074_;
        return player == null ? 0 : StardustItem.count(player);
    }

    private boolean activeTab() { return selectedTab == 6; }

    /**
     * The lowercased enum name is used as both the collection key and the registry key for the
     * relic item.
     */
    private static String activeId(ActiveRelicItem.Def def) { return def.name().toLowerCase(java.util.Locale.ROOT); }

    private boolean isCollected(ActiveRelicItem.Def def) { return ClientCodexState.isCollected(activeId(def)); }

    /**
     * Scans the three vanilla inventory lists first and returns on the first matching item. It
     * then checks every Curios slot, which only sets a flag. The result is false when there is no
     * player, no registered item, or no Curios inventory.
     */
    private boolean ownsActive(ActiveRelicItem.Def def) {
        net.minecraft.client.player.LocalPlayer player = net.minecraft.client.Minecraft.m_91087_().f_91074_;
        if (player == null) return false;
        net.minecraft.world.item.Item item = ActiveRelicRegistration.RELICS.get(activeId(def));
        if (item == null) return false;
        for (ItemStack stack : player.m_150109_().f_35974_) if (stack.m_41720_() == item) return true;
        for (ItemStack stack : player.m_150109_().f_35975_) if (stack.m_41720_() == item) return true;
        for (ItemStack stack : player.m_150109_().f_35976_) if (stack.m_41720_() == item) return true;
        // A one-element array lets the lambda record the match, since lambdas may only capture
        // effectively final locals.
        final boolean[] found = {false};
        top.theillusivec4.curios.api.CuriosApi.getCuriosInventory(player).resolve().ifPresent(handler -> {
            for (top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler stacks : handler.getCurios().values())
                for (int index = 0; index < stacks.getStacks().getSlots(); index++)
                    if (stacks.getStacks().getStackInSlot(index).m_41720_() == item) found[0] = true;
        });
        return found[0];
    }

    /**
     * The server side decides whether the withdrawal happens; this method only reports the click
     * for the current menu.
     */
    private void requestWithdraw() {
        if (selectedActive == null) return;
        // Button ids from 901 carry the ordinal of the relic to withdraw
        net.minecraft.client.Minecraft.m_91087_().f_91072_.m_105208_(this.f_97732_.f_38840_, 901 + selectedActive.ordinal());
    }

    private List<ActiveRelicItem.Def> activeDefs() { return java.util.Arrays.asList(ActiveRelicItem.Def.values()); }

    /**
     * Maps a grid slot to a relic across pages. For example, page 1, slot 3 gives index 19. It
     * returns null past the end, so trailing cards render as empty.
     */
    private ActiveRelicItem.Def activeDefAt(int slot) {
        int index = page * 16 + slot;
        List<ActiveRelicItem.Def> list = activeDefs();
        return index < list.size() ? list.get(index) : null;
    }

    /**
     * Uses the same formula as the active branch of maxPage. For example, 17 relics gives (17 - 1)
     * / 16 = 1, which means two pages.
     */
    private int activeMaxPageSafe() { return Math.max(0, (ActiveRelicItem.Def.values().length - 1) / 16); }

    private int activeCollectedCount() {
        int count = 0;
        for (ActiveRelicItem.Def def : ActiveRelicItem.Def.values()) if (isCollected(def)) count++;
        return count;
    }

    /**
     * Cuts text every width characters with no regard to word breaks. For example, a 40-character
     * string at width 18 yields lines of 18, 18 and 4. An empty string yields no lines.
     */
    private List<String> wrap(String text, int width) {
        ArrayList<String> lines = new ArrayList<>();
        for (int i = 0; i < text.length(); i += width)
            lines.add(text.substring(i, Math.min(text.length(), i + width)));
        return lines;
    }

    /**
     * On the "all" tab every treasure is listed. On other tabs only treasures whose category
     * string equals that tab's key are listed.
     */
    private List<AncientTreasureItem.Def> visibleDefs() {
        ArrayList<AncientTreasureItem.Def> defs = new ArrayList<>();
        for (AncientTreasureItem.Def def : CATALOG) {
            if (selectedTab == 0 || def.category.equals(TABS[selectedTab])) defs.add(def);
        }
        return defs;
    }

    /**
     * Returns the highest zero-based page. For example, 20 visible items gives (20 - 1) / 16 = 1;
     * an empty list is clamped to 0.
     */
    private int maxPage() {
        if (activeTab()) return Math.max(0, (activeDefs().size() - 1) / 16);
        return Math.max(0, (visibleDefs().size() - 1) / 16);
    }

    /**
     * Uses the same indexing as activeDefAt, but over the filtered treasure list, so the slot
     * order follows the current tab.
     */
    private AncientTreasureItem.Def defAt(int slot) {
        int index = page * 16 + slot;
        List<AncientTreasureItem.Def> defs = visibleDefs();
        return index < defs.size() ? defs.get(index) : null;
    }

    /**
     * Looks up the selected treasure's position in CATALOG to build the id. Because selected
     * always comes from CATALOG, a match is always found.
     */
    private void requestRefine() {
        for (int index = 0; index < CATALOG.length; index++) {
            if (CATALOG[index] == selected) {
                // Button ids from 1000 carry the catalog index of the treasure to refine
                net.minecraft.client.Minecraft.m_91087_().f_91072_.m_105208_(this.f_97732_.f_38840_, AncientCodexMenu.REFINE_BUTTON_BASE + index);
                return;
            }
        }
    }

    /**
     * A click on an empty slot changes nothing except, on a passive tab, clearing the relic
     * selection. A valid click also leaves overview mode so the new pick's details show.
     */
    private void selectCard(int slot) {
        if (activeTab()) {
            ActiveRelicItem.Def def = activeDefAt(slot);
            if (def == null) return;
            overviewMode = false;
            selectedActive = def;
            return;
        }
        // Cleared before the null check so a stale relic selection never survives a visit to a
        // passive tab.
        selectedActive = null;
        AncientTreasureItem.Def def = defAt(slot);
        if (def == null) return;
        overviewMode = false;
        selected = def;
    }

    private boolean isCollected(AncientTreasureItem.Def def) {
        return ClientCodexState.isCollected(def.id);
    }

    /**
     * Scans every registered item for the treasure that wraps this definition. It returns the
     * empty stack when none matches, and that empty stack skips the 3D preview in renderDetail. It
     * runs once per collected card every frame.
     */
    private ItemStack stackFor(AncientTreasureItem.Def def) {
        for (var entry : ModItems.ITEMS.getEntries()) {
            var item = entry.get();
            if (item instanceof AncientTreasureItem treasure && treasure.definition() == def) return new ItemStack(entry.get());
        }
        return ItemStack.f_41583_;
    }

    /**
     * Draws the page in layers: background, title, counts and tab labels, then either the
     * active-relic views (returning early) or the treasure grid, page label, totals or detail,
     * collection strip and stardust counter.
     */
    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280163_(BG, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_, f_97726_, f_97727_);
        ItemStack selectedStack = stackFor(selected);
        AncientCodexTheme.drawTitle(graphics, f_96547_, I18n.m_118938_("item.ascendant_treasures.ancient_codex"), f_97735_, f_97736_);
        // On the active tab this count is skipped because renderActiveCards draws the relic count
        // in the same spot.
        if (!activeTab()) graphics.m_280614_(f_96547_, Component.m_237110_("gui.ascendant_treasures.codex.collected_count", collectedCount(), CATALOG.length), f_97735_ + 31, f_97736_ + 31, AncientCodexTheme.INK, false);
        graphics.m_280614_(f_96547_, Component.m_237115_("gui.ascendant_treasures.codex.grey_uncollected"), f_97735_ + 133, f_97736_ + 31, AncientCodexTheme.MUTED, false);
        // Each label is centred on its tab button; the selected tab is drawn in pale gold.
        for (int index = 0; index < TABS.length; index++) graphics.m_280653_(f_96547_, Component.m_237115_(TABS[index]), f_97735_ + TAB_X + TAB_W / 2, f_97736_ + TAB_Y0 + index * TAB_PITCH + 7, selectedTab == index ? AncientCodexTheme.PALE_GOLD : -3692427);
        if (activeTab()) {
            renderActiveCards(graphics);
            renderActiveDetail(graphics);
            renderCollection(graphics);
            renderStardustCounter(graphics);
            return;
        }
        for (int slot = 0; slot < 16; slot++) {
            AncientTreasureItem.Def def = defAt(slot);
            int x = f_97735_ + GRID_X + (slot % 4) * COL_PITCH;
            int y = f_97736_ + GRID_Y + (slot / 4) * ROW_PITCH;
            // An empty slot counts as uncollected, so it is drawn greyed out like a locked card.
            boolean collected = def != null && isCollected(def);
            AncientCodexTheme.drawSlot(graphics, x, y, CARD_W, CARD_H, def == selected, !collected);
            if (def != null) {
                // Uncollected treasures show only their name in a dimmer colour and no icon.
                if (collected) {
                    graphics.m_280480_(stackFor(def), x + 10, y + 4);
                    graphics.m_280653_(f_96547_, Component.m_237115_("item.ascendant_treasures." + def.name().toLowerCase(java.util.Locale.ROOT)), x + CARD_W / 2, y + 25, -10581430);
                } else {
                    graphics.m_280653_(f_96547_, Component.m_237115_("item.ascendant_treasures." + def.name().toLowerCase(java.util.Locale.ROOT)), x + CARD_W / 2, y + 25, -8691646);
                }
            }
        }
        graphics.m_280653_(f_96547_, Component.m_237110_("gui.ascendant_treasures.codex.page", page + 1, maxPage() + 1), f_97735_ + 108, f_97736_ + 267, AncientCodexTheme.PALE_GOLD);
        if (overviewMode) {
            renderTotals(graphics);
            graphics.m_280653_(f_96547_, Component.m_237115_("gui.ascendant_treasures.codex.click_card_detail"), f_97735_ + 108, f_97736_ + 226, -7506343);
        } else {
            renderDetail(graphics, selectedStack, selected);
        }
        renderCollection(graphics);
        renderStardustCounter(graphics);
    }

    /**
     * Mirrors the treasure grid for relics but highlights selectedActive. It also draws the relic
     * page label and the collected count.
     */
    private void renderActiveCards(GuiGraphics graphics) {
        for (int slot = 0; slot < 16; slot++) {
            ActiveRelicItem.Def def = activeDefAt(slot);
            int x = f_97735_ + GRID_X + (slot % 4) * COL_PITCH;
            int y = f_97736_ + GRID_Y + (slot / 4) * ROW_PITCH;
            boolean collected = def != null && isCollected(def);
            AncientCodexTheme.drawSlot(graphics, x, y, CARD_W, CARD_H, def != null && def == selectedActive, !collected);
            if (def != null) {
                var item = ActiveRelicRegistration.RELICS.get(activeId(def));
                // The icon appears only when the relic is collected and its item is registered;
                // the name is always shown.
                if (item != null && collected) graphics.m_280480_(new ItemStack(item), x + 10, y + 4);
                graphics.m_280653_(f_96547_, Component.m_237115_("item.ascendant_treasures." + def.name().toLowerCase(java.util.Locale.ROOT)), x + CARD_W / 2, y + 25, collected ? -10581430 : -8691646);
            }
        }
        graphics.m_280653_(f_96547_, Component.m_237110_("gui.ascendant_treasures.codex.page", page + 1, activeMaxPageSafe() + 1), f_97735_ + 108, f_97736_ + 267, AncientCodexTheme.PALE_GOLD);
        graphics.m_280614_(f_96547_, Component.m_237110_("gui.ascendant_treasures.codex.collected_count", activeCollectedCount(), ActiveRelicItem.Def.values().length), f_97735_ + 31, f_97736_ + 31, AncientCodexTheme.INK, false);
    }

    /**
     * With no relic chosen, it shows only a prompt. Otherwise it shows the name, icon, skill name,
     * wrapped lore, cooldown, collection status and ownership status.
     */
    private void renderActiveDetail(GuiGraphics graphics) {
        int x = f_97735_ + 230;
        int y = f_97736_ + 27;
        ActiveRelicItem.Def def = selectedActive;
        if (def == null) {
            graphics.m_280653_(f_96547_, Component.m_237115_("gui.ascendant_treasures.codex.click_card_active"), f_97735_ + 108, f_97736_ + 226, -7506343);
            return;
        }
        graphics.m_280614_(f_96547_, Component.m_237115_("item.ascendant_treasures." + def.name().toLowerCase(java.util.Locale.ROOT)).m_130944_(def.color, ChatFormatting.BOLD), x, y, AncientCodexTheme.PALE_GOLD, false);
        graphics.m_280614_(f_96547_, Component.m_237115_("gui.ascendant_treasures.codex.active_relic_title").m_130940_(ChatFormatting.GOLD), x, y + 15, -9066913, false);
        var item = ActiveRelicRegistration.RELICS.get(activeId(def));
        if (item != null) graphics.m_280480_(new ItemStack(item), f_97735_ + 352, y + 12);
        int lineY = y + 40;
        graphics.m_280614_(f_96547_, Component.m_237115_(def.skillName).m_130946_("：").m_130940_(ChatFormatting.YELLOW), x, lineY, -2507378, false);
        // Each wrapped line moves lineY down 12 before drawing, so the cooldown line below starts
        // after the last lore line.
        for (String line : wrap(Component.m_237115_(def.lore).getString(), 18)) graphics.m_280614_(f_96547_, Component.m_237113_(line), x, lineY += 12, AncientCodexTheme.MUTED, false);
        // Ticks are shown as whole seconds by integer division. For example, 250 ticks shows as
        // 12.
        graphics.m_280614_(f_96547_, Component.m_237110_("gui.ascendant_treasures.codex.cooldown", def.cooldownTicks / 20).m_130940_(ChatFormatting.AQUA), x, lineY += 14, -16737895, false);
        boolean collected = isCollected(def);
        graphics.m_280614_(f_96547_, Component.m_237115_(collected ? "gui.ascendant_treasures.codex.collected" : "gui.ascendant_treasures.codex.uncollected").m_130940_(collected ? ChatFormatting.GREEN : ChatFormatting.DARK_GRAY), x, lineY + 14, -9066913, false);
        // Ownership is only checked for collected relics, matching the condition under which the
        // withdraw button can appear.
        if (collected) {
            boolean owned = ownsActive(def);
            graphics.m_280614_(f_96547_, Component.m_237115_(owned ? "gui.ascendant_treasures.codex.owned_no_withdraw" : "gui.ascendant_treasures.codex.can_withdraw").m_130940_(owned ? ChatFormatting.RED : ChatFormatting.GREEN), x + 76, lineY + 14, -9066913, false);
        }
        graphics.m_280614_(f_96547_, Component.m_237115_("gui.ascendant_treasures.codex.press_g_active").m_130940_(ChatFormatting.DARK_GREEN), x, f_97736_ + 226, -11172461, false);
    }

    /**
     * Shows the stardust icon with the held amount; the count turns muted at zero.
     */
    private void renderStardustCounter(GuiGraphics graphics) {
        graphics.m_280480_(new ItemStack(ModItems.STARDUST.get()), f_97735_ + 352, f_97736_ + 263);
        String counter = "×" + heldStardust();
        graphics.m_280614_(f_96547_, Component.m_237113_(counter), f_97735_ + 370, f_97736_ + 267,
                heldStardust() > 0 ? AncientCodexTheme.PALE_GOLD : AncientCodexTheme.MUTED, false);
    }

    /**
     * Adds up the stats of every collected treasure, each scaled by its own refine multiplier, and
     * totals the refine levels. For example, healthPct 0.05 at level 3 contributes 0.05 × 1.18 =
     * 0.059, shown as "+5.9%".
     */
    private void renderTotals(GuiGraphics graphics) {
        int x = f_97735_ + 230;
        int y = f_97736_ + 27;
        graphics.m_280614_(f_96547_, Component.m_237115_("gui.ascendant_treasures.codex.total_bonus").m_130940_(ChatFormatting.BOLD), x, y, AncientCodexTheme.PALE_GOLD, false);
        int collected = collectedCount();
        String progress = I18n.m_118938_("gui.ascendant_treasures.codex.collected_n", collected, CATALOG.length);
        graphics.m_280614_(f_96547_, Component.m_237113_(progress), f_97735_ + 384 - f_96547_.m_92895_(progress), y, -2507378, false);
        graphics.m_280614_(f_96547_, Component.m_237115_("gui.ascendant_treasures.codex.passive_bonus"), x, y + 15, AncientCodexTheme.MUTED, false);
        double health = 0;
        double attack = 0;
        double armor = 0;
        double luck = 0;
        double knock = 0;
        double critDmg = 0;
        double dodge = 0;
        double dmgRed = 0;
        double lifesteal = 0;
        double armorPen = 0;
        double dmgBonus = 0;
        double refine = 0;
        for (AncientTreasureItem.Def def : CATALOG) {
            if (isCollected(def)) {
                int level = ClientCodexState.getRefine(def.id);
                // Each refine level scales the treasure's stats by a further 6%
                double multiplier = 1.0 + level * 0.06;
                health += def.healthPct * multiplier;
                attack += def.attackPct * multiplier;
                armor += def.armorPct * multiplier;
                luck += def.luck * multiplier;
                knock += def.knockbackResistance * multiplier;
                critDmg += def.critDamage * multiplier;
                dodge += def.dodge * multiplier;
                dmgRed += def.damageReduction * multiplier;
                lifesteal += def.lifesteal * multiplier;
                armorPen += def.armorPen * multiplier;
                dmgBonus += def.damageBonus * multiplier;
                refine += level;
            }
        }
        // The first five stats use full-width rows. The other six go into a two-column grid of
        // cells below the divider. A zero total is drawn in muted colours.
        drawTotalRow(graphics, I18n.m_118938_("stat.ascendant_treasures.health_label"), String.format("+%.1f%%", health * 100), health > 0, -24937, 0);
        drawTotalRow(graphics, I18n.m_118938_("stat.ascendant_treasures.attack_label"), String.format("+%.1f%%", attack * 100), attack > 0, -19842, 1);
        drawTotalRow(graphics, I18n.m_118938_("stat.ascendant_treasures.armor_label"), String.format("+%.1f%%", armor * 100), armor > 0, -6502657, 2);
        // Luck is the only total shown as a plain number with two decimals rather than a
        // percentage.
        drawTotalRow(graphics, I18n.m_118938_("stat.ascendant_treasures.crit_label"), String.format("+%.2f", luck), luck > 0, -6100832, 3);
        drawTotalRow(graphics, I18n.m_118938_("stat.ascendant_treasures.knockback_label"), String.format("+%.1f%%", knock * 100), knock > 0, -7350055, 4);
        drawTotalCell(graphics, I18n.m_118938_("stat.ascendant_treasures.crit_dmg_label"), String.format("+%.0f%%", critDmg * 100), critDmg > 0, -3561729, 0, 0);
        drawTotalCell(graphics, I18n.m_118938_("stat.ascendant_treasures.dodge_label"), String.format("+%.1f%%", dodge * 100), dodge > 0, -6500878, 1, 0);
        drawTotalCell(graphics, I18n.m_118938_("stat.ascendant_treasures.dmg_reduction_label"), String.format("+%.1f%%", dmgRed * 100), dmgRed > 0, -7362850, 0, 1);
        drawTotalCell(graphics, I18n.m_118938_("stat.ascendant_treasures.lifesteal_label"), String.format("+%.1f%%", lifesteal * 100), lifesteal > 0, -1925474, 1, 1);
        drawTotalCell(graphics, I18n.m_118938_("stat.ascendant_treasures.armor_pen_label"), String.format("+%.0f%%", armorPen * 100), armorPen > 0, -994166, 0, 2);
        drawTotalCell(graphics, I18n.m_118938_("stat.ascendant_treasures.dmg_bonus_label"), String.format("+%.1f%%", dmgBonus * 100), dmgBonus > 0, -998290, 1, 2);
        AncientCodexTheme.drawDivider(graphics, f_97735_ + 240, f_97736_ + 136, f_97735_ + 380);
        graphics.m_280614_(f_96547_, Component.m_237110_("gui.ascendant_treasures.codex.refine_total", (int) refine), f_97735_ + 248, f_97736_ + 186, AncientCodexTheme.PALE_GOLD, false);
        // The cap is nine levels per catalog entry, matching the full-refine threshold of 9.
        graphics.m_280614_(f_96547_, Component.m_237110_("gui.ascendant_treasures.codex.refine_cap", CATALOG.length * 9), f_97735_ + 324, f_97736_ + 186, AncientCodexTheme.MUTED, false);
    }

    /**
     * Columns are 72 pixels apart and rows 12 pixels apart. The value is right-aligned 68 pixels
     * after the label's start.
     */
    private void drawTotalCell(GuiGraphics graphics, String label, String value, boolean active, int color, int col, int row) {
        int x = f_97735_ + 240 + col * 72;
        int y = f_97736_ + 144 + row * 12;
        graphics.m_280614_(f_96547_, Component.m_237113_(label), x, y, active ? AncientCodexTheme.PALE_GOLD : AncientCodexTheme.MUTED, false);
        graphics.m_280614_(f_96547_, Component.m_237113_(value), x + 68 - f_96547_.m_92895_(value), y, active ? color : 2004507451, false);
    }

    /**
     * Rows are 15 pixels apart starting at 62, and each value is right-aligned against x + 380.
     */
    private void drawTotalRow(GuiGraphics graphics, String label, String value, boolean active, int color, int row) {
        int y = f_97736_ + 62 + row * 15;
        graphics.m_280614_(f_96547_, Component.m_237113_(label), f_97735_ + 240, y, active ? AncientCodexTheme.PALE_GOLD : AncientCodexTheme.MUTED, false);
        graphics.m_280614_(f_96547_, Component.m_237113_(value), f_97735_ + 380 - f_96547_.m_92895_(value), y, active ? color : 2004507451, false);
    }

    /**
     * Draws one treasure's panel: name with rarity tag and category, an animated 3D model when the
     * stack is not empty, its refined stats, the refine level and cost, then its lore under the
     * grid.
     */
    private void renderDetail(GuiGraphics graphics, ItemStack stack, AncientTreasureItem.Def def) {
        int x = f_97735_ + 230;
        int y = f_97736_ + 27;
        graphics.m_280614_(f_96547_, Component.m_237115_("item.ascendant_treasures." + def.name().toLowerCase(java.util.Locale.ROOT)).m_130944_(def.color, ChatFormatting.BOLD), x, y, AncientCodexTheme.PALE_GOLD, false);
        AncientCodexTheme.drawRarityTag(graphics, f_96547_, def, f_97735_ + 352, y - 2);
        graphics.m_280614_(f_96547_, Component.m_237115_("gui.ascendant_treasures.codex.type_label").m_130946_(" ").m_7220_(Component.m_237115_(def.category)), x, y + 15, -2507378, false);
        String pure = I18n.m_118938_("gui.ascendant_treasures.codex.pure_passive");
        graphics.m_280614_(f_96547_, Component.m_237113_(pure).m_130940_(ChatFormatting.GREEN), f_97735_ + 384 - f_96547_.m_92895_(pure), y + 15, -9066913, false);
        if (!stack.m_41619_()) {
            TreasureModelFitter.Fit fit = TreasureModelFitter.fit(stack, 150.0F, 70.0F);
            TreasureModelFitter.Bounds bounds = fit.bounds();
            float time = 0F;
            // Game time plus the partial tick gives a smooth clock for the bob and sway. Without a
            // level it stays 0 and the model is still.
            if (net.minecraft.client.Minecraft.m_91087_().f_91073_ != null) time = net.minecraft.client.Minecraft.m_91087_().f_91073_.m_46467_() + net.minecraft.client.Minecraft.m_91087_().m_91296_();
            TreasurePresentationEffects.Style presentation = TreasurePresentationEffects.style(def);
            TreasurePresentationEffects.drawAura(graphics, f_97735_ + PREVIEW_CX, f_97736_ + PREVIEW_CY, time, presentation);
            // Every transform below is undone by the matching pop. Z 300 lifts the model above the
            // panel, the -1 Y scale flips it into screen orientation, and a fixed 14° tilt plus up
            // to ±10° of sway animate it.
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(f_97735_ + PREVIEW_CX, f_97736_ + PREVIEW_CY + (float) Math.sin(time * 0.07) * 2F, 300F);
            graphics.m_280168_().m_85841_(1F, -1F, 1F);
            graphics.m_280168_().m_252781_(com.mojang.math.Axis.f_252529_.m_252977_(14F));
            graphics.m_280168_().m_252781_(com.mojang.math.Axis.f_252436_.m_252977_((float) (Math.sin(time * 0.05) * 10.0)));
            graphics.m_280168_().m_85841_(fit.scale(), fit.scale(), fit.scale());
            // Moves the fitted bounds' centre onto the pivot so the scaled model stays centred on
            // the preview point.
            graphics.m_280168_().m_252880_(0.5F - bounds.centerX(), 0.5F - bounds.centerY(), 0.5F - bounds.centerZ());
            net.minecraft.client.Minecraft minecraft = net.minecraft.client.Minecraft.m_91087_();
            // Renders with full-bright packed light and no overlay, so the preview does not depend
            // on world lighting.
            minecraft.m_91291_().m_269128_(stack, net.minecraft.world.item.ItemDisplayContext.NONE, 0xF000F0, net.minecraft.client.renderer.texture.OverlayTexture.f_118083_, graphics.m_280168_(), graphics.m_280091_(), minecraft.f_91073_, 0);
            graphics.m_280168_().m_85849_();
        }
        int level = ClientCodexState.getRefine(def.id);
        // This is the same 6%-per-level multiplier the totals view uses, so both views agree.
        double multiplier = 1.0 + level * 0.06;
        int col = 0;
        int row = 0;
        // Stats fill two columns in turn. The first goes to col 0, row 0; the second to col 1, row
        // 0, after which the row advances; the third goes to col 0, row 1. Only positive stats
        // take a slot.
        if (def.healthPct > 0) { drawStat(graphics, String.format(I18n.m_118938_("stat.ascendant_treasures.health_pct"), def.healthPct * 100 * multiplier), -24937, col, row); row += col; col = 1 - col; }
        if (def.attackPct > 0) { drawStat(graphics, String.format(I18n.m_118938_("stat.ascendant_treasures.attack_pct"), def.attackPct * 100 * multiplier), -19842, col, row); row += col; col = 1 - col; }
        if (def.armorPct > 0) { drawStat(graphics, String.format(I18n.m_118938_("stat.ascendant_treasures.armor_pct"), def.armorPct * 100 * multiplier), -6502657, col, row); row += col; col = 1 - col; }
        if (def.luck > 0) { drawStat(graphics, String.format(I18n.m_118938_("stat.ascendant_treasures.crit_val"), def.luck * multiplier), -6100832, col, row); row += col; col = 1 - col; }
        if (def.knockbackResistance > 0) { drawStat(graphics, String.format(I18n.m_118938_("stat.ascendant_treasures.knockback_pct"), def.knockbackResistance * 100 * multiplier), -7350055, col, row); row += col; col = 1 - col; }
        if (def.critDamage > 0) { drawStat(graphics, String.format(I18n.m_118938_("stat.ascendant_treasures.crit_dmg_pct"), def.critDamage * 100 * multiplier), -3561729, col, row); row += col; col = 1 - col; }
        if (def.dodge > 0) { drawStat(graphics, String.format(I18n.m_118938_("stat.ascendant_treasures.dodge_pct"), def.dodge * 100 * multiplier), -6500878, col, row); row += col; col = 1 - col; }
        if (def.damageReduction > 0) { drawStat(graphics, String.format(I18n.m_118938_("stat.ascendant_treasures.dmg_reduction_pct"), def.damageReduction * 100 * multiplier), -7362850, col, row); row += col; col = 1 - col; }
        if (def.lifesteal > 0) { drawStat(graphics, String.format(I18n.m_118938_("stat.ascendant_treasures.lifesteal_pct"), def.lifesteal * 100 * multiplier), -1925474, col, row); row += col; col = 1 - col; }
        if (def.armorPen > 0) { drawStat(graphics, String.format(I18n.m_118938_("stat.ascendant_treasures.armor_pen_pct"), def.armorPen * 100 * multiplier), -994166, col, row); row += col; col = 1 - col; }
        // Last possible entry, so the column and row are not advanced.
        if (def.damageBonus > 0) { drawStat(graphics, String.format(I18n.m_118938_("stat.ascendant_treasures.dmg_bonus_pct"), def.damageBonus * 100 * multiplier), -998290, col, row); }
        graphics.m_280614_(f_96547_, Component.m_237110_("gui.ascendant_treasures.codex.refine_level", level), f_97735_ + 248, f_97736_ + 186, AncientCodexTheme.PALE_GOLD, false);
        // At most five stars are drawn even though levels go up to 9.
        graphics.m_280614_(f_96547_, Component.m_237113_(stars(Math.min(level, 5))), f_97735_ + 306, f_97736_ + 186, -10915, false);
        String cost;
        if (level >= 9) cost = I18n.m_118938_("gui.ascendant_treasures.codex.full_state"); else cost = I18n.m_118938_("gui.ascendant_treasures.codex.cost_stardust", AncientCodexMenu.refineCost(level));
        // The cost turns one colour when the treasure is fully refined, another when the held
        // stardust covers the cost, and a warning colour otherwise.
        int costColor = level >= 9 ? -7350055 : heldStardust() >= AncientCodexMenu.refineCost(level) ? -10915 : -38050;
        graphics.m_280614_(f_96547_, Component.m_237113_(cost), f_97735_ + 380 - f_96547_.m_92895_(cost), f_97736_ + 186, costColor, false);
        graphics.m_280653_(f_96547_, Component.m_237113_("「" + def.lore() + "」"), f_97735_ + 108, f_97736_ + 226, -9547213);
    }

    /**
     * Column 0 starts at x + 240 and any other column at x + 316. Rows are 12 pixels apart,
     * starting at 134.
     */
    private void drawStat(GuiGraphics graphics, String text, int color, int col, int row) {
        int x = f_97735_ + (col == 0 ? 240 : 316);
        int y = f_97736_ + 134 + row * 12;
        graphics.m_280614_(f_96547_, Component.m_237113_(text), x, y, color, false);
    }

    /**
     * Shows up to fourteen collected treasures in catalog order in a 7×2 grid, each with its
     * refine level when above 0. For example, the tenth icon (drawn = 9) sits at column 2, row 1,
     * so it lands at +48, +22. When more are collected, a line shows the full total.
     */
    private void renderCollection(GuiGraphics graphics) {
        int collected = collectedCount();
        graphics.m_280614_(f_96547_, Component.m_237110_("gui.ascendant_treasures.codex.collected_parens", collected, CATALOG.length), f_97735_ + 228, f_97736_ + 200, AncientCodexTheme.PALE_GOLD, false);
        String permanent = I18n.m_118938_("gui.ascendant_treasures.codex.permanent"); graphics.m_280614_(f_96547_, Component.m_237113_(permanent), f_97735_ + 388 - f_96547_.m_92895_(permanent), f_97736_ + 200, AncientCodexTheme.MUTED, false);
        int columns = 7;
        int max = columns * 2;
        int drawn = 0;
        for (AncientTreasureItem.Def def : CATALOG) {
            if (!isCollected(def)) continue;
            if (drawn >= max) break;
            int x = f_97735_ + 228 + (drawn % columns) * 24;
            int y = f_97736_ + 212 + (drawn / columns) * 22;
            AncientCodexTheme.drawSlot(graphics, x - 3, y - 3, 22, 22, false, false);
            graphics.m_280480_(stackFor(def), x, y);
            int level = ClientCodexState.getRefine(def.id); if (level > 0) graphics.m_280614_(f_96547_, Component.m_237113_("+" + level), x + 12, y + 8, -10915, false);
            drawn++;
        }
        if (collected > max) graphics.m_280614_(f_96547_, Component.m_237110_("gui.ascendant_treasures.codex.waiting", collected), f_97735_ + 228, f_97736_ + 254, AncientCodexTheme.MUTED, false);
    }

    private int collectedCount() {
        int collected = 0; for (AncientTreasureItem.Def def : CATALOG) if (isCollected(def)) collected++; return collected;
    }

    /**
     * Builds one ★ per count; zero or a negative count gives an empty string.
     */
    private String stars(int count) { StringBuilder builder = new StringBuilder(); for (int index = 0; index < count; index++) builder.append('★'); return builder.toString(); }
}
