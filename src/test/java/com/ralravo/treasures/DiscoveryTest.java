/*
 * Picks up treasures and relics through Host and compares a first find with a repeat one. Each
 * test checks the server record, what is left in the inventory, and the client's discovery screen,
 * particles, sound and advancements. done reads whether one of the mod's advancements is complete
 * for the player.
 */
package com.ralravo.treasures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.ralravo.treasures.active.ActiveRelicItem;
import com.ralravo.treasures.client.AncientTreasureDiscoveryScreen;
import com.ralravo.treasures.client.ClientCodexState;
import com.ralravo.treasures.item.AncientCodexItem;
import com.ralravo.treasures.item.AncientTreasureItem;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;

import standin.Host;
import standin.Seen;

class DiscoveryTest extends GameTest {
    private boolean done(String advancement) {
        return player.m_8960_().m_135996_(player.m_20194_().m_129889_().m_136041_(new ResourceLocation("ascendant_treasures", advancement))).m_8193_();
    }

    @Test
    void newTreasureIsRecordedWithCodexSoundParticlesAndDiscoveryScreen() {
        ItemEntity entity = Host.pickup(stack("shennong_ding", 1));
        assertTrue(PlayerCodexData.isCollected(player, "shennong_ding"));
        assertTrue(entity.isRemoved());
        // A new treasure is not kept: slot 0 holds a codex and slot 1 stays empty.
        assertInstanceOf(AncientCodexItem.class, player.m_150109_().f_35974_.get(0).m_41720_());
        assertTrue(player.m_150109_().f_35974_.get(1).m_41619_());
        assertInstanceOf(AncientTreasureDiscoveryScreen.class, Minecraft.m_91087_().f_91080_);
        // ClientCodexState must already show the entry, so the find reaches the client during
        // pickup.
        assertTrue(ClientCodexState.isCollected("shennong_ding"));
        assertEquals(36, Seen.particles.get("happy_villager"));
        assertTrue(Seen.sounds.contains("minecraft:block.amethyst_block.chime"));
        assertTrue(done("root"));
    }

    @Test
    void knownTreasureGoesIntoTheInventory() {
        PlayerCodexData.markCollected(player, "fuxi_qin");
        ItemEntity entity = Host.pickup(stack("fuxi_qin", 1));
        assertTrue(entity.isRemoved());
        // A treasure already in the codex stays as an item in slot 0 and opens no screen.
        assertEquals(item("fuxi_qin"), player.m_150109_().f_35974_.get(0).m_41720_());
        assertNull(Minecraft.m_91087_().f_91080_);
    }

    @Test
    void newRelicIsRecordedWithAChatLineAndAKnownOneVanishes() {
        Host.pickup(stack("taai_jian", 1));
        assertTrue(PlayerCodexData.isCollected(player, "taai_jian"));
        assertTrue(Seen.chat.get(Seen.chat.size() - 1).endsWith("泰阿剑"));
        // A second copy of a known relic is removed and ends up in no inventory slot.
        ItemEntity again = Host.pickup(stack("taai_jian", 1));
        assertTrue(again.isRemoved());
        assertFalse(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_41720_() == item("taai_jian")));
    }

    @Test
    void thirtiethTreasureAwardsCollector30() {
        // All seven relics go in first. With the 29 treasures that makes 36 entries without
        // collector_30, which shows relics do not count toward it.
        for (ActiveRelicItem.Def relic : ActiveRelicItem.Def.values()) PlayerCodexData.markCollected(player, relic.name().toLowerCase(Locale.ROOT));
        AncientTreasureItem.Def[] defs = AncientTreasureItem.Def.values();
        for (int i = 0; i < 29; i++) PlayerCodexData.markCollected(player, defs[i].id);
        assertFalse(done("collector_30"));
        PlayerCodexData.markCollected(player, defs[29].id);
        assertTrue(done("collector_30"));
        assertFalse(done("collector_60"));
    }

    @Test
    void discoveryScreenClosesAfter110TicksOrOnEsc() {
        Host.pickup(stack("lian_yao_hu", 1));
        Host.tick(109);
        assertInstanceOf(AncientTreasureDiscoveryScreen.class, Minecraft.m_91087_().f_91080_);
        // The screen stays open for 109 ticks and is gone on the 110th.
        Host.tick(1);
        assertNull(Minecraft.m_91087_().f_91080_);
        Host.pickup(stack("fuxi_qin", 1));
        // 256 is the GLFW key code for Escape.
        Host.key(256);
        assertNull(Minecraft.m_91087_().f_91080_);
    }
}
