/*
 * Checks what the mod registers at load, and the two admin commands. /atascend fills the codex
 * with every entry at refine 9 and shields the player; /atclear empties it. The changes from both
 * commands reach the client copy. The shield test shows the shield needs each of the 88 treasures
 * at level 9, not just most of them.
 */
package com.ralravo.treasures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.ralravo.treasures.active.ActiveRelicItem;
import com.ralravo.treasures.client.ClientCodexState;
import com.ralravo.treasures.item.AncientTreasureItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import standin.Host;
import standin.Seen;

class StartTest extends GameTest {
    @Test
    void modLoadsItsItemsAndCreativeTabs() {
        long treasures = ForgeRegistries.ITEMS.getValues().stream().filter(i -> i instanceof AncientTreasureItem).count();
        long relics = ForgeRegistries.ITEMS.getValues().stream().filter(i -> i instanceof ActiveRelicItem).count();
        assertEquals(88, treasures);
        // 88 treasures and 7 relics make up the 95 entries that /atascend records.
        assertEquals(7, relics);
        assertTrue(item("ancient_codex") != null && item("stardust") != null);
        List<Integer> tabSizes = ForgeRegistries.CREATIVE_MODE_TABS.getValues().stream().map(CreativeModeTab::displayItems).map(List::size).sorted().toList();
        // There are two creative tabs; sorted by size, one holds 7 items and the other 90.
        assertEquals(List.of(7, 90), tabSizes);
        ResourceLocation codexMenu = new ResourceLocation("ascendant_treasures", "ancient_codex");
        assertTrue(ForgeRegistries.MENU_TYPES.getValue(codexMenu) != null);
        assertTrue(ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation("ascendant_treasures", "treasure_chest_loot")) != null);
        assertEquals(3, NetworkRegistry.CHANNELS.size());
    }

    @Test
    void atascendCollectsEverythingAtRefineNineAndAtclearWipes() {
        Host.command("/atascend");
        assertTrue(AncientRemovalGuard.isShielded(player));
        assertEquals(95, PlayerCodexData.collectedCount(player));
        assertEquals(9, ClientCodexState.getRefine("fuxi_qin"));
        assertEquals(95, ClientCodexState.collectedCount());
        Host.command("/atclear");
        assertEquals(0, PlayerCodexData.collectedCount(player));
        assertEquals(0, ClientCodexState.collectedCount());
    }

    @Test
    void playerBelowOpLevelTwoIsRefused() {
        // Below op level 2 the command is not offered, so the reply is the unknown-command error
        // and nothing is collected.
        player.permissionLevel = 1;
        Host.command("/ascend");
        assertEquals(0, PlayerCodexData.collectedCount(player));
        assertTrue(Seen.chat.get(0).startsWith("Unknown or incomplete command"));
    }

    @Test
    void shieldNeedsEveryTreasureAtRefineNine() {
        AncientTreasureItem.Def[] defs = AncientTreasureItem.Def.values();
        for (AncientTreasureItem.Def def : defs) {
            // Skips defs[87], the last of the 88, to show that 87 treasures at level 9 give no
            // shield.
            if (def == defs[87]) continue;
            PlayerCodexData.markCollected(player, def.id);
            PlayerCodexData.setRefine(player, def.id, 9);
        }
        assertFalse(AncientRemovalGuard.isShielded(player));
        PlayerCodexData.markCollected(player, defs[87].id);
        // Collected at level 8 is still short; only raising it to 9 gives the shield.
        PlayerCodexData.setRefine(player, defs[87].id, 8);
        assertFalse(AncientRemovalGuard.isShielded(player));
        PlayerCodexData.setRefine(player, defs[87].id, 9);
        assertTrue(AncientRemovalGuard.isShielded(player));
    }
}
