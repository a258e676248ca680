/*
 * Applies the combat totals from AncientTreasureEffects.totals to hits, in three handlers that
 * each return when the entity's m_9236_().f_46443_ is set. onLivingAttack may cancel a hit on a
 * player with a dodge roll. onLivingHurt multiplies damage from a player attacker when
 * isVanillaCrit holds. onLivingDamage boosts damage and heals a player attacker, then reduces what
 * a player defender takes. Totals are rebuilt from codex data on every call, and nothing is shared
 * between handlers.
 */
package com.ralravo.treasures;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 战斗机制钩子（仅在玩家作为 attacker / defender 时生效）：
 *
 *   1. {@link LivingAttackEvent}（取消版，玩家作为防御者）：dodge —— 取消命中，音效反馈。
 *   2. {@link LivingHurtEvent}（玩家作为直接攻击者）：critDamage —— 当原版暴击条件满足时加成。
 *   3. {@link LivingDamageEvent}（修改伤害数值阶段）：
 *        - damageBonus → 攻方加成；
 *        - lifesteal → 攻方回血（在乘子应用后基于实际伤害）；
 *        - armorPen → 攻方按被害者护甲值额外加伤；
 *        - damageReduction → 守方减伤（在攻方加成之后乘算）。
 */
@Mod.EventBusSubscriber(modid = "ascendant_treasures", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class AncientCombatHandler {

    private AncientCombatHandler() {}

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        if (!(event.getEntity() instanceof Player target)) return;
        // Hits whose m_7639_ entity is null are never dodged.
        if (event.getSource().m_7639_() == null) return;

        AncientTreasureEffects.Totals t = AncientTreasureEffects.totals(target);
        if (t.dodge <= 0) return;

        // 闪避判定
        if (target.m_217043_().m_188500_() < t.dodge) {
            event.setCanceled(true);
            target.m_9236_().m_5594_(null, target.m_20183_(),
                SoundEvents.f_11871_, SoundSource.PLAYERS,
                0.35f, 1.6f);
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;

        // 攻方：原版暴击时额外伤害加成
        if (event.getSource().m_7640_() instanceof Player attacker) {
            AncientTreasureEffects.Totals t = AncientTreasureEffects.totals(attacker);
            if (t.critDamage > 0 && isVanillaCrit(attacker)) {
                // Example: critDamage 0.5 turns a 6-damage hit into 6 × 1.5 = 9.
                event.setAmount(event.getAmount() * (float)(1.0 + t.critDamage));
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;

        float amount = event.getAmount();
        if (amount <= 0) return;

        // 攻方：dmg +, lifesteal, armorPen
        if (event.getSource().m_7639_() instanceof Player attacker && event.getEntity() != attacker) {
            AncientTreasureEffects.Totals t = AncientTreasureEffects.totals(attacker);
            // The bonus multiplies first and armorPen is added unscaled afterwards: 10 damage with
            // damageBonus 0.2 and armorPen 0.5 against armor 8 gives 10 × 1.2 + 0.5 × 8 = 16.
            if (t.damageBonus > 0) amount *= (float)(1.0 + t.damageBonus);
            if (t.armorPen > 0) {
                float armor = event.getEntity().m_21230_();
                amount += (float)(t.armorPen * armor);
            }
            // Writing the amount back lets the defender step below read the boosted value through
            // getAmount.
            if (amount != event.getAmount()) event.setAmount(amount);

            // 吸血：按加成后的伤害
            if (t.lifesteal > 0) {
                // Healing uses the boosted amount before damageReduction applies: 16 damage with
                // lifesteal 0.1 heals 1.6.
                attacker.m_5634_(amount * (float)t.lifesteal);
            }
        }

        // 守方：damageReduction（最后一项应用）
        if (event.getEntity() instanceof Player defender) {
            AncientTreasureEffects.Totals t = AncientTreasureEffects.totals(defender);
            if (t.damageReduction > 0) {
                // This runs last, on the amount already written: damageReduction 0.3 turns 16 into
                // 11.2.
                event.setAmount(event.getAmount() * (float)(1.0 - t.damageReduction));
            }
        }
    }

    /**
     * 简化的原版暴击判定：
     * - 不在地面（用 !onGround 代替 fallDistance > 0）
     * - 不在飞行、不在鞘翅滑翔
     * - 不在水中
     * - 不是骑乘状态
     * - 不 SPRINTING
     * - 没有失明效果
     */
    private static boolean isVanillaCrit(Player p) {
        // All seven negated checks must hold; attack strength is not read.
        return !p.m_20096_()
            && !p.m_150110_().f_35935_
            && !p.m_21255_()
            && !p.m_20069_()
            && !p.m_20159_()
            && !p.m_20142_()
            && !p.m_21023_(MobEffects.f_19610_);
    }
}
