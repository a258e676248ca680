/*
 * Turns a player's codex into stats. Totals.from walks the collected ids, scales each resolved
 * Def's passive values by 1 + refine × 0.06, sums them, and adds a flat per-item bonus to health
 * and attack. When f_19797_ is a multiple of 10, onPlayerTick applies five of the sums as
 * attribute modifiers. AncientCombatHandler reads the combat sums on demand through totals. Each
 * attribute uses a fixed UUID, so the previous modifier is replaced instead of stacked.
 */
package com.ralravo.treasures;

import com.ralravo.treasures.item.AncientTreasureItem;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 远古古宝被动效果的统一处理器。
 *
 * 单事件 PlayerTickEvent（低频 10 tick 一次），开销可控。客户端不执行。
 */
@Mod.EventBusSubscriber(modid = "ascendant_treasures", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class AncientTreasureEffects {

    /** 各属性修饰符的固定 UUID。 */
    private static final UUID HEALTH    = UUID.fromString("c0a10001-4b3f-4fd0-8ed1-8a1f2f900001");
    /**
     * With a fixed id, apply can find and remove the modifier left by an earlier tick. A changed
     * id would leave the old modifier on existing players with nothing to remove it.
     */
    private static final UUID ATTACK    = UUID.fromString("c0a10001-4b3f-4fd0-8ed1-8a1f2f900002");
    private static final UUID ARMOR     = UUID.fromString("c0a10001-4b3f-4fd0-8ed1-8a1f2f900003");
    private static final UUID LUCK      = UUID.fromString("c0a10001-4b3f-4fd0-8ed1-8a1f2f900004");
    private static final UUID KNOCKBACK = UUID.fromString("c0a10001-4b3f-4fd0-8ed1-8a1f2f900005");

    private AncientTreasureEffects() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;
        if (event.player.f_19797_ % 10 != 0) return;

        Player p = event.player;
        Totals t = Totals.from(p);
        // MULTIPLY_BASE scales the base value, so healthPct 0.25 adds 25% of base. Armor uses
        // MULTIPLY_TOTAL, while luck and knockback add their sums directly.
        apply(p, Attributes.f_22276_,           HEALTH,    t.healthPct,    AttributeModifier.Operation.MULTIPLY_BASE, "Ancient Treasures: Health");
        apply(p, Attributes.f_22281_,           ATTACK,    t.attackPct,    AttributeModifier.Operation.MULTIPLY_BASE, "Ancient Treasures: Attack");
        apply(p, Attributes.f_22284_,           ARMOR,     t.armorPct,     AttributeModifier.Operation.MULTIPLY_TOTAL, "Ancient Treasures: Armor");
        apply(p, Attributes.f_22286_,           LUCK,      t.luck,         AttributeModifier.Operation.ADDITION,       "Ancient Treasures: Luck");
        apply(p, Attributes.f_22278_,           KNOCKBACK, t.knockback,    AttributeModifier.Operation.ADDITION,       "Ancient Treasures: Knockback");
    }

    /** 战斗事件使用：返回当前玩家的 Totals 快照（含被动）。 */
    static Totals totals(Player p) {
        // A fresh Totals is built on every call, so each combat event walks the codex again.
        return Totals.from(p);
    }

    private static void apply(Player p, Attribute attr,
                               UUID id, double value,
                               AttributeModifier.Operation op, String name) {
        AttributeInstance inst = p.m_21051_(attr);
        if (inst == null) return;
        AttributeModifier existing = inst.m_22111_(id);
        // The old modifier is always removed first, so a total that drops to zero clears the
        // bonus.
        if (existing != null) inst.m_22130_(existing);
        // Values within 1e-6 of zero add no modifier at all.
        if (Math.abs(value) > 1e-6) {
            inst.m_22118_(new AttributeModifier(id, name, value, op));
        }
    }

    /** 聚合所有被动 × 已收录 × (1 + 精炼 × 6%) 提升系数。 */
    static final class Totals {
        double healthPct, armorPct, attackPct, luck, knockback;
        /**
         * These combat sums are read only through totals and are never applied as attributes.
         */
        double critDamage, dodge, damageReduction,
               lifesteal, armorPen, damageBonus;

        static Totals from(Player p) {
            Totals t = new Totals();
            int collected = 0;
            for (String id : PlayerCodexData.collectedIds(p)) {
                // Ids that fromId cannot resolve are skipped and do not count toward collected.
                AncientTreasureItem.Def d = AncientTreasureItem.Def.fromId(id);
                if (d == null) continue;
                collected++;
                int refine = PlayerCodexData.getRefine(p, id);
                // Example: refine 5 gives mult 1.3, so a Def with attackPct 0.10 contributes 0.13.
                double mult = 1.0 + refine * 0.06;
                t.healthPct           += d.healthPct           * mult;
                t.armorPct            += d.armorPct            * mult;
                t.attackPct           += d.attackPct           * mult;
                t.luck                += d.luck                * mult;
                t.knockback           += d.knockbackResistance * mult;
                t.critDamage          += d.critDamage          * mult;
                t.dodge               += d.dodge               * mult;
                t.damageReduction     += d.damageReduction     * mult;
                t.lifesteal           += d.lifesteal           * mult;
                t.armorPen            += d.armorPen            * mult;
                t.damageBonus         += d.damageBonus         * mult;
            }
            // 收录 bonus（每件 +collectBonus%）叠加给气血/攻击
            double cb = collected * (AncientConfig.collectBonus() / 100.0);
            t.healthPct += cb;
            t.attackPct += cb;
            return t;
        }
    }
}
