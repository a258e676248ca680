/*
 * Casts relics through Host and checks damage, effects, cooldowns, action-bar replies and the
 * client effects a cast sends. A relic is cast by right click while held, or by a key while worn
 * in a Curios slot. id turns a Def into its item id by lower-casing the enum name, and hold puts a
 * relic at index 0 of f_35974_. Menu clicks of 901 plus a Def's ordinal ask the codex to hand out
 * that relic.
 */
package com.ralravo.treasures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

import com.ralravo.treasures.active.ActiveRelicItem;
import com.ralravo.treasures.active.ActiveRelicNetwork;
import com.ralravo.treasures.active.client.FxClient;

import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import standin.CuriosSlots;
import standin.Host;
import standin.Seen;

class RelicTest extends GameTest {
    private static String id(ActiveRelicItem.Def def) {
        return def.name().toLowerCase(Locale.ROOT);
    }

    private void hold(String id) {
        player.m_150109_().f_35974_.set(0, stack(id, 1));
    }

    @Test
    void rightClickCastsOnAZombieInRangeAndStartsTheCooldown() {
        // A zombie six blocks away is within this relic's reach.
        LivingEntity zombie = Host.spawn(EntityType.f_20501_, 6);
        hold("qiankun_zhenyao_ta");
        Host.use();
        assertTrue(zombie.m_21223_() < 20);
        assertTrue(zombie.m_21023_(MobEffects.f_19597_));
        assertTrue(player.m_36335_().m_41519_(item("qiankun_zhenyao_ta")));
        LivingEntity second = Host.spawn(EntityType.f_20501_, 6);
        // The second use falls inside the cooldown, so the new zombie keeps its full 20 health.
        Host.use();
        assertEquals(20, second.m_21223_());
    }

    @Test
    void theSovereignEdgePushesTheEnemyAway() {
        LivingEntity zombie = Host.spawn(EntityType.f_20501_, 3);
        hold("taai_jian");
        Host.use();
        assertTrue(zombie.m_20184_().m_82526_(player.m_20154_()) > 0);
    }

    @Test
    void noEnemyInRangeSaysSo() {
        hold("taixu_shuangfeng_qin");
        Host.use();
        // With nothing spawned, the refusal names this relic's 7-block reach.
        assertEquals("No enemies within 7 blocks", Seen.actionBar.get(0));
    }

    @ParameterizedTest
    @EnumSource(ActiveRelicItem.Def.class)
    void eachSkillHurtsAnEnemyWhereItReaches(ActiveRelicItem.Def def) {
        LivingEntity warden = Host.spawn(EntityType.f_217015_, 3);
        hold(id(def));
        Host.use();
        assertTrue(warden.m_21223_() < 500, def + " left the warden unhurt");
    }

    @Test
    void wornRelicsCastOnHAndJUntilNoneIsReady() {
        LivingEntity warden = Host.spawn(EntityType.f_217015_, 3);
        assertTrue(CuriosSlots.equip(player, "ancient_relic", stack("taai_jian", 1)));
        assertTrue(CuriosSlots.equip(player, "ancient_relic", stack("longyuan_jian", 1)));
        // 74 and 72 are the GLFW key codes for J and H. J casts longyuan_jian and leaves taai_jian
        // ready. H then casts taai_jian, and a second H finds both relics cooling down.
        Host.key(74);
        assertTrue(player.m_36335_().m_41519_(item("longyuan_jian")));
        assertFalse(player.m_36335_().m_41519_(item("taai_jian")));
        Host.key(72);
        assertTrue(player.m_36335_().m_41519_(item("taai_jian")));
        assertTrue(warden.m_21223_() < 500);
        // Clears the recorded output so the refusal sits at index 0.
        Seen.clear();
        Host.key(72);
        assertEquals("No worn relic is ready to cast", Seen.actionBar.get(0));
    }

    @Test
    void fxPacketAddsAnEffectThatShakesTheCameraAndIsDrawnUntilItExpires() throws InterruptedException {
        FxClient.active().clear();
        ActiveRelicNetwork.sendFx(player, 1, 0.5, 64, 3.5, 0, 0);
        assertEquals(1, FxClient.active().size());
        float yaw = Host.clientPlayer().m_146908_(), pitch = Host.clientPlayer().m_146909_();
        Host.tick(1);
        assertTrue(Host.lastFrameVertices > 0);
        // The camera angle must move on the next tick. After a one-second wait the effect has
        // expired and nothing is drawn.
        assertTrue(yaw != Host.clientPlayer().m_146908_() || pitch != Host.clientPlayer().m_146909_());
        Thread.sleep(1000);
        Host.tick(1);
        assertTrue(FxClient.active().isEmpty());
        assertEquals(0, Host.lastFrameVertices);
    }

    @Test
    void effectsAreDrawnWhereTheyWereCastWithTheSlashInFront() throws InterruptedException {
        FxClient.active().clear();
        ActiveRelicNetwork.sendFx(player, ActiveRelicItem.Def.TAAI_JIAN.ordinal(), player.m_20185_(), player.m_20186_(), player.m_20189_(), 0, 0);
        Thread.sleep(100);
        Host.tick(1);
        // Seen from the player's eyes; yaw 0 faces +Z
        Vector3f at = Minecraft.m_91087_().m_91269_().m_110104_().meanVertex();
        assertTrue(at.length() < 3, "drawn around " + at);
        assertTrue(at.z > 0, "drawn around " + at);
    }

    @Test
    void relicsGoOnlyInRelicSlots() {
        assertFalse(CuriosSlots.equip(player, "ancient_codex", stack("taai_jian", 1)));
        assertTrue(CuriosSlots.equip(player, "ancient_relic", stack("taai_jian", 1)));
    }

    @Test
    void withdrawingHandsOutACollectedRelicOncePerPlayer() {
        int taai = ActiveRelicItem.Def.TAAI_JIAN.ordinal();
        player.m_150109_().m_36054_(stack("ancient_codex", 1));
        Host.use();
        Item relic = item("taai_jian");
        Minecraft.m_91087_().f_91072_.m_105208_(player.f_36096_.f_38840_, 901 + taai);
        // While the relic is uncollected, the withdraw click hands out nothing.
        assertFalse(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_41720_() == relic));
        PlayerCodexData.markCollected(player, "taai_jian");
        Minecraft.m_91087_().f_91072_.m_105208_(player.f_36096_.f_38840_, 901 + taai);
        assertEquals(1, player.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == relic).count());
        // A second click adds nothing while a copy is in the inventory.
        Minecraft.m_91087_().f_91072_.m_105208_(player.f_36096_.f_38840_, 901 + taai);
        assertEquals(1, player.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == relic).count());
        player.m_150109_().f_35974_.replaceAll(s -> s.m_41720_() == relic ? ItemStack.f_41583_ : s);
        // A copy held only in slot 0 of m_36327_ also blocks the handout.
        player.m_36327_().m_6836_(0, stack("taai_jian", 1));
        Minecraft.m_91087_().f_91072_.m_105208_(player.f_36096_.f_38840_, 901 + taai);
        assertFalse(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_41720_() == relic));
        player.m_36327_().m_6836_(0, ItemStack.f_41583_);
        // A copy worn in a relic slot blocks it as well.
        CuriosSlots.equip(player, "ancient_relic", stack("taai_jian", 1));
        Minecraft.m_91087_().f_91072_.m_105208_(player.f_36096_.f_38840_, 901 + taai);
        assertFalse(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_41720_() == relic));
    }
}
