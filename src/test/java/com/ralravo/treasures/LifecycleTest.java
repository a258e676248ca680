/*
 * Checks that the player's codex record survives login, death and dimension changes, and that the
 * client copy matches the server after each. legacyCodex builds a codex stack that carries the old
 * per-item tags. assertClientMatchesServer compares the count, and the refine level of every
 * collected id, between PlayerCodexData and ClientCodexState.
 */
package com.ralravo.treasures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import com.ralravo.treasures.client.ClientCodexState;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import standin.Host;

class LifecycleTest extends GameTest {
    private static ItemStack legacyCodex(String id, int refine) {
        ItemStack codex = stack("ancient_codex", 1);
        ListTag ids = new ListTag();
        ids.add(StringTag.m_129297_(id));
        codex.m_41784_().m_128365_("CollectedIds", ids);
        CompoundTag levels = new CompoundTag();
        levels.m_128405_(id, refine);
        codex.m_41784_().m_128365_("RefineLevels", levels);
        return codex;
    }

    private void assertClientMatchesServer() {
        assertEquals(PlayerCodexData.collectedCount(player), ClientCodexState.collectedCount());
        for (String id : PlayerCodexData.collectedIds(player)) assertEquals(PlayerCodexData.getRefine(player, id), ClientCodexState.getRefine(id));
    }

    @Test
    void loginAbsorbsLegacyCodexesKeepingTheHigherRefine() {
        PlayerCodexData.markCollected(player, "fuxi_qin");
        PlayerCodexData.setRefine(player, "fuxi_qin", 6);
        // Places two legacy codexes, at f_35974_ index 3 and f_35976_ index 0. They hold fuxi_qin
        // at 4, below the server's 6, and haotian_yin at 7, an id the server does not have yet.
        player.m_150109_().f_35974_.set(3, legacyCodex("fuxi_qin", 4));
        player.m_150109_().f_35976_.set(0, legacyCodex("haotian_yin", 7));
        Host.relog();
        player = Host.player();
        // Merging keeps the higher level for each id, so 6 stays and 7 is taken.
        assertEquals(6, PlayerCodexData.getRefine(player, "fuxi_qin"));
        assertEquals(7, PlayerCodexData.getRefine(player, "haotian_yin"));
        assertNull(player.m_150109_().f_35974_.get(3).m_41783_());
        assertNull(player.m_150109_().f_35976_.get(0).m_41783_());
        assertClientMatchesServer();
    }

    @Test
    void deathKeepsTheCodexAndTheFlightSwitch() {
        Host.command("/atascend");
        // The toggle sets the flight switch that the post-death check expects to read false.
        AncientFlight.toggle(player);
        ServerPlayer before = player;
        Host.die();
        player = Host.player();
        assertNotSame(before, player);
        // 95 is the 88 treasures plus the 7 relics that /atascend collects.
        assertEquals(95, PlayerCodexData.collectedCount(player));
        assertFalse(AncientFlight.isFlyEnabled(player));
        assertClientMatchesServer();
    }

    @Test
    void leavingTheEndAndChangingDimensionSyncTheClient() {
        Host.command("/atascend");
        Host.changeDimension(new ResourceLocation("minecraft", "the_end"));
        // The client copy is passed null before each change, so the match afterwards rests on what
        // the change itself sends.
        ClientCodexState.update(null);
        Host.changeDimension(new ResourceLocation("minecraft", "overworld"));
        player = Host.player();
        assertEquals(95, PlayerCodexData.collectedCount(player));
        assertClientMatchesServer();
        ClientCodexState.update(null);
        Host.changeDimension(new ResourceLocation("minecraft", "the_nether"));
        assertClientMatchesServer();
    }
}
