/*
 * Drives the codex as a player would: using the item opens AncientCodexScreen over an
 * AncientCodexMenu. Menu buttons arrive as numbered clicks sent through the client. Checks read
 * PlayerCodexData on the server or the text the screen draws. Button numbers carry their meaning:
 * 1000 plus a treasure Def's ordinal refines that treasure, and 900 toggles flight. Screen clicks
 * add a widget's offset, plus a few pixels, to GUI_LEFT and GUI_TOP.
 */
package com.ralravo.treasures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.ralravo.treasures.client.AncientCodexScreen;
import com.ralravo.treasures.item.AncientTreasureItem;
import com.ralravo.treasures.item.StardustItem;
import com.ralravo.treasures.menu.AncientCodexMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.item.ItemStack;

import standin.CuriosSlots;
import standin.Host;
import standin.Seen;

class CodexTest extends GameTest {
    /**
     * The codex panel is 420 by 290 and centred in the GUI, so these two values are its top-left
     * corner.
     */
    private static final int GUI_LEFT = (Minecraft.GUI_WIDTH - 420) / 2, GUI_TOP = (Minecraft.GUI_HEIGHT - 290) / 2;

    private AncientCodexScreen openCodex() {
        player.m_150109_().m_36054_(stack("ancient_codex", 1));
        Host.use();
        return (AncientCodexScreen) Minecraft.m_91087_().f_91080_;
    }

    /** The text the screen draws in one frame. */
    private static List<String> drawn(AncientCodexScreen screen) {
        GuiGraphics graphics = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        screen.m_88315_(graphics, -1, -1, 0.0F);
        return graphics.drawnText();
    }

    /** A menu button click, as the client sends it. */
    private void press(int button) {
        Minecraft.m_91087_().f_91072_.m_105208_(player.f_36096_.f_38840_, button);
    }

    @Test
    void usingTheCodexOpensItsScreenOverAServerMenuOfTheSameId() {
        AncientCodexScreen screen = openCodex();
        assertInstanceOf(AncientCodexMenu.class, player.f_36096_);
        // The client screen's menu must carry the server menu's id and be the container the client
        // player holds; otherwise press would address the wrong menu.
        assertEquals(player.f_36096_.f_38840_, screen.m_6262_().f_38840_);
        assertSame(screen.m_6262_(), Host.clientPlayer().f_36096_);
    }

    @Test
    void refiningSpendsStardustUpToLevelNine() {
        int fuxi = AncientTreasureItem.Def.FUXI_QIN.ordinal();
        PlayerCodexData.markCollected(player, "fuxi_qin");
        PlayerCodexData.setRefine(player, "fuxi_qin", 3);
        openCodex();
        // This is one short of refineCost(3), so the first press must leave the level at 3.
        player.m_150109_().m_36054_(stack("stardust", AncientCodexMenu.refineCost(3) - 1));
        press(1000 + fuxi);
        assertEquals(3, PlayerCodexData.getRefine(player, "fuxi_qin"));
        // The stock is now refineCost(3) - 1 + 5 = refineCost(3) + 4. The expected remainder of 8
        // - refineCost(3) after one paid step fixes that cost at 4.
        player.m_150109_().m_36054_(stack("stardust", 5));
        press(1000 + fuxi);
        assertEquals(4, PlayerCodexData.getRefine(player, "fuxi_qin"));
        assertEquals(8 - AncientCodexMenu.refineCost(3), StardustItem.count(player));
        PlayerCodexData.setRefine(player, "fuxi_qin", 9);
        press(1000 + fuxi);
        assertEquals(9, PlayerCodexData.getRefine(player, "fuxi_qin"));
        // Button 1000 targets ordinal 0, a Def this test never marked collected, so its level must
        // stay at 0.
        press(1000);
        assertEquals(0, PlayerCodexData.getRefine(player, AncientTreasureItem.Def.values()[0].id));
    }

    @Test
    void theHeaderCountsTreasuresOnTheirTabsAndRelicsOnTheRelicTab() {
        PlayerCodexData.markCollected(player, "fuxi_qin");
        PlayerCodexData.markCollected(player, "taai_jian");
        PlayerCodexData.syncTo(player);
        AncientCodexScreen screen = openCodex();
        // fuxi_qin is a treasure and taai_jian is a relic, so the treasure tab counts one of 88
        // and the relic tab counts one of 7.
        assertEquals(List.of("Collected 1 / 88"), drawn(screen).stream().filter(t -> t.startsWith("Collected ")).toList());
        // The relic tab, the seventh at (5, 46 + 6 * 30)
        Host.click(GUI_LEFT + 16, GUI_TOP + 237);
        assertEquals(List.of("Collected 1 / 7"), drawn(screen).stream().filter(t -> t.startsWith("Collected ")).toList());
        assertEquals("Collected 1 / 88", Host.tooltip(stack("ancient_codex", 1)).get(2).getString());
    }

    @Test
    void flightButtonTogglesOnlyWhenShielded() {
        AncientCodexScreen screen = openCodex();
        // The flight button, placed by AncientFlightButton at (196, 263) in the codex
        Host.click(GUI_LEFT + 200, GUI_TOP + 265);
        assertEquals("Collect every treasure at refine +9 to unlock flight", Seen.actionBar.get(0));
        Host.command("/atascend");
        Host.tick(10);
        assertTrue(player.m_150110_().f_35936_);
        assertTrue(drawn(screen).contains("Fly: On"));
        Host.click(GUI_LEFT + 200, GUI_TOP + 265);
        assertFalse(player.m_150110_().f_35936_);
        // The click clears f_35936_ at once, and one tick passes before the label is expected to
        // read Fly: Off.
        Host.tick(1);
        assertTrue(drawn(screen).contains("Fly: Off"));
        // Button 900 sends the same toggle straight to the menu and turns the flag back on.
        press(900);
        assertTrue(player.m_150110_().f_35936_);
        Host.command("/atclear");
        Host.tick(10);
        assertFalse(player.m_150110_().f_35936_);
    }

    @Test
    void kOpensTheCodexWornInItsCuriosSlotAndTheMenuStaysValid() {
        assertTrue(CuriosSlots.equip(player, "ancient_codex", stack("ancient_codex", 1)));
        // 75 is the GLFW key code for K; the codex is worn, not held.
        Host.key(75);
        assertInstanceOf(AncientCodexScreen.class, Minecraft.m_91087_().f_91080_);
        // Five ticks later the menu and the screen must both still be open, with the codex only in
        // its Curios slot.
        Host.tick(5);
        assertInstanceOf(AncientCodexMenu.class, player.f_36096_);
        assertInstanceOf(AncientCodexScreen.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void discoveryArchiveButtonOpensTheCodex() {
        Host.pickup(stack("fuxi_qin", 1));
        // The archive button at (268, 214) of the discovery screen
        Host.click(GUI_LEFT + 280, GUI_TOP + 220);
        assertInstanceOf(AncientCodexScreen.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void aLegacyCodexIsAbsorbedOnUse() {
        ItemStack legacy = stack("ancient_codex", 1);
        CompoundTag tag = legacy.m_41784_();
        ListTag ids = new ListTag();
        ids.add(StringTag.m_129297_("fuxi_qin"));
        tag.m_128365_("CollectedIds", ids);
        CompoundTag refine = new CompoundTag();
        refine.m_128405_("fuxi_qin", 6);
        tag.m_128365_("RefineLevels", refine);
        ItemStack slotted = stack("shennong_ding", 1);
        AncientTreasureItem.setRefine(slotted, 2);
        ListTag slots = new ListTag();
        slots.add(slotted.m_41739_(new CompoundTag()));
        tag.m_128365_("TreasureSlots", slots);
        player.m_150109_().m_36054_(legacy);
        Host.use();
        assertEquals(6, PlayerCodexData.getRefine(player, "fuxi_qin"));
        assertEquals(2, PlayerCodexData.getRefine(player, "shennong_ding"));
        assertNull(player.m_150109_().f_35974_.get(0).m_41783_());
    }
}
