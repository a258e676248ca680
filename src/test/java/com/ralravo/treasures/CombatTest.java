/*
 * Checks the combat effects of collected treasures. Each test sets codex entries by hand, then
 * reads health, attribute modifiers or the outcome of a hit. collect records an id together with a
 * refine level. hit measures the health a target loses to one player attack. Expected values are
 * built from the fractions each treasure grants, so a change to refine scaling or to the order of
 * multipliers fails them.
 */
package com.ralravo.treasures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import standin.Host;

class CombatTest extends GameTest {
    /**
     * These are the modifier ids looked up on the player's attributes to read the amount each
     * bonus adds.
     */
    private static final UUID HEALTH = UUID.fromString("c0a10001-4b3f-4fd0-8ed1-8a1f2f900001");
    private static final UUID ATTACK = UUID.fromString("c0a10001-4b3f-4fd0-8ed1-8a1f2f900002");
    private static final UUID ASCENSION_KNOCKBACK = UUID.fromString("7f3c2a91-6b4d-4e8a-9c15-2d7e8f0a1b36");

    private void collect(String id, int refine) {
        PlayerCodexData.markCollected(player, id);
        PlayerCodexData.setRefine(player, id, refine);
    }

    private float hit(LivingEntity target) {
        float before = target.m_21223_();
        player.m_5706_(target);
        return before - target.m_21223_();
    }

    @Test
    void bonusesStandAsModifiersScaledByRefinePlusTheCollectionBonus() {
        collect("shennong_ding", 5);
        // There is no modifier after nine ticks and there is one after the tenth, so the bonuses
        // first appear on the tenth tick.
        Host.tick(9);
        assertNull(player.m_21051_(Attributes.f_22276_).m_22111_(HEALTH));
        Host.tick(1);
        // 0.12 scaled by 1.30 at refine 5 is 0.156. Adding the 0.01 collection bonus gives 0.166,
        // which lifts 20 base health to 23.32.
        assertEquals(0.12 * 1.30 + 0.01, player.m_21051_(Attributes.f_22276_).m_22111_(HEALTH).m_22218_(), 1e-9);
        assertEquals(0.01, player.m_21051_(Attributes.f_22281_).m_22111_(ATTACK).m_22218_(), 1e-9);
        assertEquals(20 * (1 + 0.166), player.m_21233_(), 1e-4);
    }

    @Test
    void dodgeCancelsAHitWhenTheRollFallsUnderTheTotal() {
        LivingEntity zombie = Host.spawn(EntityType.f_20501_, 3);
        assertTrue(player.m_6469_(player.m_269291_().m_269333_(zombie), 4));
        Host.command("/atascend");
        assertTrue(AncientTreasureEffects.totals(player).dodge >= 1.0);
        // Clears vanilla hurt immunity so that only dodge decides the second hit.
        player.invulnerableTime = 0;
        assertFalse(player.m_6469_(player.m_269291_().m_269333_(zombie), 4));
        // A source built without the zombie still lands.
        assertTrue(player.m_6469_(player.m_269291_().m_269264_(), 4));
    }

    @Test
    void damageReductionLowersAHitTaken() {
        collect("yuxu_xinghuang_qi", 0);
        LivingEntity zombie = Host.spawn(EntityType.f_20501_, 3);
        player.m_6469_(player.m_269291_().m_269333_(zombie), 10);
        // 10 damage less 4% is 9.6, which leaves 10.4 of the 20 health.
        assertEquals(20 - 10 * (1 - 0.04), player.m_21223_(), 1e-4);
    }

    @Test
    void damageBonusMultipliesAndArmorPenetrationAddsPerArmorPoint() {
        LivingEntity zombie = Host.spawn(EntityType.f_20501_, 2);
        collect("yinyang_ludao_deng", 0);
        collect("lidi_yanguang_qi", 0);
        // Vanilla armor with 2 points against a 1-damage hit cuts max(2/5, 2 - 1/2) / 25 = 6%,
        // leaving 0.94. The expected damage then adds 4% and 0.06 for each point m_21230_ reports.
        float afterArmor = 1.0F * (1 - (2 - 0.5F) / 25);
        assertEquals(afterArmor * 1.04F + 0.06F * zombie.m_21230_(), hit(zombie), 1e-4);
    }

    @Test
    void lifestealHealsTheAttacker() {
        collect("shennong_ding", 0);
        player.m_21153_(10);
        float dealt = hit(Host.spawn(EntityType.f_217015_, 2));
        // Health starts at 10, so the 3% of damage dealt is healed without reaching the 20 cap.
        assertEquals(10 + dealt * 0.03, player.m_21223_(), 1e-4);
    }

    @Test
    void critDamageAppliesOnlyInTheAir() {
        float plainGround = hit(Host.spawn(EntityType.f_217015_, 2));
        collect("fuxi_qin", 0);
        float ground = hit(Host.spawn(EntityType.f_217015_, 2));
        player.setOnGround(false);
        float air = hit(Host.spawn(EntityType.f_217015_, 2));
        // fuxi_qin leaves a grounded hit unchanged. Off the ground, the hit takes the 1.5 crit
        // multiplier and the treasure's further 10%.
        assertEquals(plainGround, ground, 1e-4);
        assertEquals(ground * 1.5 * 1.1, air, 1e-3);
    }

    @Test
    void shieldedPlayerDealsElevenTimesAndKeepsTheAscensionKnockback() {
        Host.command("/atascend");
        Host.tick(20);
        AncientTreasureEffects.Totals t = AncientTreasureEffects.totals(player);
        float attack = (float) player.m_21133_(Attributes.f_22281_);
        assertEquals(attack * (1 + t.damageBonus) * 11, hit(Host.spawn(EntityType.f_217015_, 2)), 1e-2);
        assertNotNull(player.m_21051_(Attributes.f_22278_).m_22111_(ASCENSION_KNOCKBACK));
        assertTrue(player.m_8960_().m_135996_(player.m_20194_().m_129889_().m_136041_(new ResourceLocation("ascendant_treasures", "ascension"))).m_8193_());
        Host.command("/atclear");
        Host.tick(1);
        // One tick after /atclear the knockback modifier is gone.
        assertNull(player.m_21051_(Attributes.f_22278_).m_22111_(ASCENSION_KNOCKBACK));
    }

    @Test
    void lethalHealthLeavesAShieldedPlayerAtOneAndKillsAnUnshieldedOne() {
        Host.command("/atascend");
        player.m_21153_(0);
        // With the shield, setting health to 0 is held at 1.
        assertEquals(1.0F, player.m_21223_());
        Host.command("/atclear");
        player.m_21153_(0);
        Host.tick(1);
        assertTrue(player.isDead());
    }
}
