/*
 * Defines a single-stack item whose behaviour comes from one `Def` constant: its display name, its
 * tooltip stats and its lore text. The per-stack refine level (0 to 9) is stored in the stack's
 * tag under "Refine". It always goes through the clamping helpers, so callers can read it or turn
 * it into a multiplier with `refineScale`. The tooltip reads only the constant's base values and
 * lists each positive stat, formatted through translation keys, between fixed header and footer
 * lines. `Def.fromId` maps a stored id string back to its constant, and `lore` resolves a per-id
 * translation.
 */
package com.ralravo.treasures.item;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * One instance is made per `Def` constant. Every stack of that item shares the same definition,
 * and only the refine level varies per stack through its tag.
 */
public class AncientTreasureItem extends Item {
    /**
     * Tag key shared by `getRefine` and `setRefine`. Renaming it would leave refine levels already
     * saved on stacks unread, because the getter would look under the new key.
     */
    public static final String REFINE_TAG = "Refine";

    /**
     * The definition fixed at construction. `m_7626_` and `m_7373_` read it on every call, and
     * nothing reassigns it.
     */
    private final Def def;

    /**
     * The properties passed to the super constructor are built with the value 1. `def` is stored
     * after the super call, so any logic that runs during that call cannot see it.
     */
    public AncientTreasureItem(Def def) {
        super(new Item.Properties().m_41487_(1));
        this.def = def;
    }

    /**
     * Gives other code the constant behind this item, for example to read its stat fractions or
     * its `id` when it needs more than the tooltip shows.
     */
    public Def definition() {
        return def;
    }

    /**
     * Reads the integer under "Refine" from the stack's tag and clamps it into 0..9 on every read.
     * A tag edited to 12 reads as 9 and one holding -3 reads as 0, so callers can rely on the
     * range even when the stored value lies outside it.
     */
    public static int getRefine(ItemStack stack) {
        return Math.max(0, Math.min(9, stack.m_41784_().m_128451_(REFINE_TAG)));
    }

    /**
     * Clamps before writing, so the tag only ever gets a value in 0..9 through this method.
     * `setRefine(stack, 15)` stores 9, and a later `setRefine(stack, getRefine(stack) + 1)` at
     * level 9 leaves it at 9, which makes repeated upgrades past the cap harmless.
     */
    public static void setRefine(ItemStack stack, int value) {
        stack.m_41784_().m_128405_(REFINE_TAG, Math.max(0, Math.min(9, value)));
    }

    /**
     * Turns the clamped level into a linear multiplier of 6% per level. Level 0 gives 1.0, level 5
     * gives 1.0 + 5 × 0.06 = 1.30, and the cap of 9 gives 1.54. The result is never below 1.0
     * because `getRefine` never returns a negative level.
     */
    public static double refineScale(ItemStack stack) {
        return 1.0 + getRefine(stack) * 0.06;
    }

    /**
     * A type check on the item returned by `m_41720_`. It is true for any constant's item and
     * false for any other item, so callers learn that a stack is a treasure but not which one;
     * `definition()` gives that after a cast.
     */
    public static boolean isTreasure(ItemStack stack) {
        return stack.m_41720_() instanceof AncientTreasureItem;
    }

    /**
     * The name key is built from the enum constant's `name()` lowercased with `Locale.ROOT`, not
     * from its `id` field. SHENNONG_DING becomes "item.ascendant_treasures.shennong_ding" coloured
     * with `ChatFormatting.GREEN`. Renaming a constant therefore changes its name key even if `id`
     * stays the same. `Locale.ROOT` keeps the lowercasing the same under any default locale.
     */
    @Override
    public Component m_7626_(ItemStack stack) {
        // The colour comes from the definition, so each treasure's name shows in its own `color`
        // value.
        return Component.m_237115_("item.ascendant_treasures." + def.name().toLowerCase(Locale.ROOT))
                .m_130940_(def.color);
    }

    /**
     * Builds the tooltip in a fixed order: passive header, type line, then each positive stat,
     * then the collection and refine hints. Stat lines show the definition's base values, not
     * values scaled by `refineScale`, so the tooltip reads the same at every refine level.
     */
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // First line, gold, always present whatever the definition holds.
        tooltip.add(Component.m_237115_("tooltip.ascendant_treasures.treasure.pure_passive")
                .m_130940_(ChatFormatting.GOLD));
        // The type label key followed by a space and the definition's `category` key, styled grey
        // as one line. The category is itself a key, so both parts go through translation.
        tooltip.add(Component.m_237115_("gui.ascendant_treasures.codex.type_label")
                .m_130946_(" ").m_7220_(Component.m_237115_(def.category))
                .m_130940_(ChatFormatting.GRAY));

        // Each stat below is added only when strictly positive, so a zero field produces no line.
        // For SHENNONG_DING the only stat lines are health (0.12), armor (0.08) and lifesteal
        // (0.03).
        if (def.healthPct > 0) {
            // The stat line is a plain-text component: the translation is looked up and formatted
            // here, when the tooltip is built. Fractions are multiplied by 100 before formatting,
            // so 0.12 reaches the pattern as 12.0. Each stat pattern must hold a conversion that
            // accepts a double, or `String.format` throws.
            tooltip.add(Component.m_237113_(String.format(
                    I18n.m_118938_("stat.ascendant_treasures.health_pct"),
                    def.healthPct * 100)).m_130940_(ChatFormatting.RED));
        }
        if (def.armorPct > 0) {
            tooltip.add(Component.m_237113_(String.format(
                    I18n.m_118938_("stat.ascendant_treasures.armor_pct"),
                    def.armorPct * 100)).m_130940_(ChatFormatting.BLUE));
        }
        if (def.attackPct > 0) {
            tooltip.add(Component.m_237113_(String.format(
                    I18n.m_118938_("stat.ascendant_treasures.attack_pct"),
                    def.attackPct * 100)).m_130940_(ChatFormatting.DARK_RED));
        }
        // Luck is the one stat passed without the ×100 step, because it holds a flat amount rather
        // than a fraction. LIAN_YAO_HU's 1.00 reaches the pattern as 1.0, and QIETIAN_FUZE_HU's
        // 0.80 as 0.8.
        if (def.luck > 0) {
            tooltip.add(Component.m_237113_(String.format(
                    I18n.m_118938_("stat.ascendant_treasures.luck_val"),
                    def.luck)).m_130940_(ChatFormatting.GREEN));
        }
        // From here on every stat is shown as a percentage again. A `knockbackResistance` of 0.15
        // is passed as 15.0.
        if (def.knockbackResistance > 0) {
            tooltip.add(Component.m_237113_(String.format(
                    I18n.m_118938_("stat.ascendant_treasures.knockback_pct"),
                    def.knockbackResistance * 100)).m_130940_(ChatFormatting.AQUA));
        }
        // `critDamage` of 0.16 becomes 16.0. In the table it is non-zero only together with a
        // positive luck.
        if (def.critDamage > 0) {
            tooltip.add(Component.m_237113_(String.format(
                    I18n.m_118938_("stat.ascendant_treasures.crit_dmg_pct"),
                    def.critDamage * 100)).m_130940_(ChatFormatting.LIGHT_PURPLE));
        }
        // `dodge` of 0.08 is passed as 8.0. Its colour matches the knockback line, which sits two
        // lines above it when both are present.
        if (def.dodge > 0) {
            tooltip.add(Component.m_237113_(String.format(
                    I18n.m_118938_("stat.ascendant_treasures.dodge_pct"),
                    def.dodge * 100)).m_130940_(ChatFormatting.AQUA));
        }
        if (def.damageReduction > 0) {
            tooltip.add(Component.m_237113_(String.format(
                    I18n.m_118938_("stat.ascendant_treasures.dmg_reduction_pct"),
                    def.damageReduction * 100)).m_130940_(ChatFormatting.DARK_BLUE));
        }
        // `lifesteal` of 0.03 is formatted as 3.0 and shares its dark red colour with the attack
        // line.
        if (def.lifesteal > 0) {
            tooltip.add(Component.m_237113_(String.format(
                    I18n.m_118938_("stat.ascendant_treasures.lifesteal_pct"),
                    def.lifesteal * 100)).m_130940_(ChatFormatting.DARK_RED));
        }
        if (def.armorPen > 0) {
            tooltip.add(Component.m_237113_(String.format(
                    I18n.m_118938_("stat.ascendant_treasures.armor_pen_pct"),
                    def.armorPen * 100)).m_130940_(ChatFormatting.YELLOW));
        }
        // The last stat checked. `damageBonus` of 0.06 becomes 6.0, so XUEQI_JIAN ends its stat
        // block with this line after attack and lifesteal.
        if (def.damageBonus > 0) {
            tooltip.add(Component.m_237113_(String.format(
                    I18n.m_118938_("stat.ascendant_treasures.dmg_bonus_pct"),
                    def.damageBonus * 100)).m_130940_(ChatFormatting.GOLD));
        }

        // Footer lines follow every stat line, so they stay at the bottom even when a definition
        // has no positive stats.
        tooltip.add(Component.m_237115_("tooltip.ascendant_treasures.treasure.auto_collect")
                .m_130940_(ChatFormatting.GREEN));
        // The refine hint is styled dark grey and italic, set apart from the coloured stat lines
        // above.
        tooltip.add(Component.m_237115_("tooltip.ascendant_treasures.treasure.refine_hint")
                .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
    }

    /**
     * Static table of all treasures. Each constant carries: a literal name, a lowercase id, a name
     * colour, a category key, a grade key, and eleven stat values in the constructor's order.
     * Constants are matched by `id` in `fromId` and by `name()` in the item name key, so both must
     * stay unique.
     */
    public enum Def {
        /**
         * Column order after the grade key: healthPct, armorPct, attackPct, luck,
         * knockbackResistance, critDamage, dodge, damageReduction, lifesteal, armorPen,
         * damageBonus. This row puts 0.12 into `healthPct`, 0.08 into `armorPct` and 0.03 into
         * `lifesteal`, with zeros everywhere else.
         */
        SHENNONG_DING("神农鼎", "shennong_ding", ChatFormatting.GREEN, "gui.ascendant_treasures.tab.survival", "grade.ascendant_treasures.heaven", 0.12, 0.08, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00, 0.03, 0.00, 0.00),
        LIAN_YAO_HU("炼妖壶", "lian_yao_hu", ChatFormatting.GOLD, "gui.ascendant_treasures.tab.beast", "grade.ascendant_treasures.heaven", 0.00, 0.00, 0.08, 1.00, 0.00, 0.00, 0.00, 0.00, 0.03, 0.00, 0.00),
        DONG_HUANG_BELL("东皇钟", "dong_huang_bell", ChatFormatting.AQUA, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.heaven", 0.00, 0.12, 0.00, 0.00, 0.15, 0.00, 0.05, 0.00, 0.00, 0.00, 0.00),
        FUXI_QIN("伏羲琴", "fuxi_qin", ChatFormatting.LIGHT_PURPLE, "gui.ascendant_treasures.tab.crit", "grade.ascendant_treasures.heaven", 0.03, 0.00, 0.06, 0.50, 0.00, 0.10, 0.00, 0.00, 0.00, 0.00, 0.00),
        YUXU_XINGHUANG_QI("玉虚杏黄旗", "yuxu_xinghuang_qi", ChatFormatting.YELLOW, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.heaven", 0.06, 0.10, 0.00, 0.00, 0.20, 0.00, 0.00, 0.04, 0.00, 0.00, 0.00),
        SUSE_YUNJIE_QI("素色云界旗", "suse_yunjie_qi", ChatFormatting.DARK_AQUA, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.heaven", 0.08, 0.06, 0.00, 0.00, 0.15, 0.00, 0.05, 0.00, 0.00, 0.00, 0.00),
        QINGLIAN_BAOSE_QI("青莲宝色旗", "qinglian_baose_qi", ChatFormatting.DARK_GREEN, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.earth", 0.04, 0.08, 0.00, 0.00, 0.10, 0.00, 0.00, 0.04, 0.00, 0.00, 0.00),
        LIDI_YANGUANG_QI("离地焰光旗", "lidi_yanguang_qi", ChatFormatting.GOLD, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.heaven", 0.00, 0.00, 0.10, 0.25, 0.00, 0.00, 0.00, 0.00, 0.00, 0.06, 0.00),
        HUNYUAN_YINMO_ZHU("混元引魔珠", "hunyuan_yinmo_zhu", ChatFormatting.DARK_PURPLE, "gui.ascendant_treasures.tab.beast", "grade.ascendant_treasures.earth", 0.00, 0.00, 0.06, 0.40, 0.00, 0.00, 0.00, 0.00, 0.00, 0.05, 0.00),
        /**
         * A crit-category row that fills luck (0.80), critDamage (0.16) and damageBonus (0.03)
         * along with 0.04 health. Its tooltip shows health, luck, crit damage and damage bonus
         * lines in that order, whatever order the values appear in here.
         */
        QIETIAN_FUZE_HU("窃天福泽葫", "qietian_fuze_hu", ChatFormatting.GOLD, "gui.ascendant_treasures.tab.crit", "grade.ascendant_treasures.holy", 0.04, 0.00, 0.00, 0.80, 0.00, 0.16, 0.00, 0.00, 0.00, 0.00, 0.03),
        YINYANG_LUDAO_DENG("阴阳戮道灯", "yinyang_ludao_deng", ChatFormatting.DARK_RED, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.heaven", 0.00, 0.00, 0.12, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00, 0.04),
        XUANJI_TUNA_JUE("璇玑吐纳珏", "xuanji_tuna_jue", ChatFormatting.AQUA, "gui.ascendant_treasures.tab.survival", "grade.ascendant_treasures.earth", 0.10, 0.04, 0.00, 0.00, 0.00, 0.00, 0.00, 0.04, 0.00, 0.00, 0.00),
        TIANJI_HUASHEN_PAN("天机化身盘", "tianji_huashen_pan", ChatFormatting.LIGHT_PURPLE, "gui.ascendant_treasures.tab.crit", "grade.ascendant_treasures.holy", 0.03, 0.03, 0.03, 0.30, 0.00, 0.16, 0.00, 0.00, 0.00, 0.00, 0.03),
        WANYAO_TU("万妖图", "wanyao_tu", ChatFormatting.BLUE, "gui.ascendant_treasures.tab.beast", "grade.ascendant_treasures.heaven", 0.00, 0.00, 0.08, 0.30, 0.00, 0.00, 0.00, 0.00, 0.03, 0.00, 0.00),
        YAOGUANG_LINGYU("摇光灵玉", "yaoguang_lingyu", ChatFormatting.AQUA, "gui.ascendant_treasures.tab.survival", "grade.ascendant_treasures.heaven", 0.06, 0.04, 0.00, 0.30, 0.00, 0.00, 0.00, 0.00, 0.03, 0.00, 0.00),
        NAJIN_XIANMO_QIN("纳金仙魔琴", "najin_xianmo_qin", ChatFormatting.DARK_PURPLE, "gui.ascendant_treasures.tab.crit", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.05, 0.60, 0.00, 0.16, 0.00, 0.00, 0.00, 0.00, 0.03),
        FENGXIAN_LONGSHOU_LU("封仙龙首炉", "fengxian_longshou_lu", ChatFormatting.GOLD, "gui.ascendant_treasures.tab.survival", "grade.ascendant_treasures.heaven", 0.10, 0.06, 0.00, 0.00, 0.00, 0.00, 0.00, 0.04, 0.00, 0.00, 0.00),
        HAOTIAN_YIN("昊天印", "haotian_yin", ChatFormatting.RED, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.15, 0.00, 0.10, 0.00, 0.00, 0.00, 0.03, 0.09, 0.00),
        TIANXUAN_SHENSHA("天璇神砂", "tianxuan_shensha", ChatFormatting.YELLOW, "gui.ascendant_treasures.tab.crit", "grade.ascendant_treasures.heaven", 0.00, 0.00, 0.06, 0.40, 0.00, 0.10, 0.00, 0.00, 0.00, 0.00, 0.00),
        SHANHAIJING("山海经", "shanhaijing", ChatFormatting.BLUE, "gui.ascendant_treasures.tab.beast", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.10, 0.30, 0.00, 0.05, 0.00, 0.00, 0.00, 0.08, 0.00),
        QINGXU_HAORAN_DING("青虚浩然鼎", "qingxu_haoran_ding", ChatFormatting.GREEN, "gui.ascendant_treasures.tab.survival", "grade.ascendant_treasures.heaven", 0.12, 0.08, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00, 0.03, 0.00, 0.00),
        XUEQI_JIAN("血泣剑", "xueqi_jian", ChatFormatting.DARK_RED, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.16, 0.00, 0.00, 0.00, 0.00, 0.00, 0.03, 0.00, 0.06),
        JIDIAN_SHENBING_TU("极巅神兵图", "jidian_shenbing_tu", ChatFormatting.GOLD, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.heaven", 0.00, 0.00, 0.12, 0.20, 0.00, 0.00, 0.00, 0.00, 0.00, 0.06, 0.00),
        XUANHUANG_NALING_YIN("玄黄纳灵印", "xuanhuang_naling_yin", ChatFormatting.DARK_AQUA, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.holy", 0.10, 0.10, 0.00, 0.00, 0.20, 0.00, 0.08, 0.03, 0.00, 0.00, 0.00),
        ZIQUE_HEDAO_LU("紫阙合道炉", "zique_hedao_lu", ChatFormatting.LIGHT_PURPLE, "gui.ascendant_treasures.tab.survival", "grade.ascendant_treasures.holy", 0.15, 0.05, 0.00, 0.00, 0.00, 0.00, 0.03, 0.05, 0.00, 0.00, 0.00),
        ZIWEI_GUJIE("紫微古戒", "ziwei_gujie", ChatFormatting.AQUA, "gui.ascendant_treasures.tab.crit", "grade.ascendant_treasures.heaven", 0.00, 0.00, 0.00, 0.80, 0.00, 0.10, 0.00, 0.00, 0.00, 0.00, 0.00),
        TAIBAI_JIUJIAN("太白九剑", "taibai_jiujian", ChatFormatting.YELLOW, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.heaven", 0.00, 0.00, 0.10, 0.25, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00, 0.04),
        YINGHUO_GUDENG("荧惑孤灯", "yinghuo_gudeng", ChatFormatting.DARK_AQUA, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.heaven", 0.05, 0.08, 0.00, 0.00, 0.15, 0.00, 0.00, 0.04, 0.00, 0.00, 0.00),
        MINGXIN_POSHUAI_JIAN("明心破衰箭", "mingxin_poshuai_jian", ChatFormatting.LIGHT_PURPLE, "gui.ascendant_treasures.tab.crit", "grade.ascendant_treasures.heaven", 0.00, 0.00, 0.05, 0.35, 0.00, 0.10, 0.00, 0.00, 0.00, 0.00, 0.00),
        SUOXIAN_GUANGQUE_LING("锁仙广阙铃", "suoxian_guangque_ling", ChatFormatting.GOLD, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.holy", 0.00, 0.12, 0.00, 0.00, 0.25, 0.00, 0.08, 0.03, 0.00, 0.00, 0.00),
        JUXIAN_GOUCHEN_CHI("拘仙勾陈尺", "juxian_gouchen_chi", ChatFormatting.YELLOW, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.heaven", 0.00, 0.10, 0.00, 0.00, 0.15, 0.00, 0.00, 0.04, 0.00, 0.00, 0.00),
        JINHUANG_SUOMO_ZAN("金凰锁魔簪", "jinhuang_suomo_zan", ChatFormatting.GOLD, "gui.ascendant_treasures.tab.crit", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.08, 0.55, 0.00, 0.16, 0.00, 0.00, 0.00, 0.00, 0.03),
        JINMO_KUIDAO_TAI("禁魔窥道台", "jinmo_kuidao_tai", ChatFormatting.GREEN, "gui.ascendant_treasures.tab.survival", "grade.ascendant_treasures.holy", 0.12, 0.08, 0.00, 0.00, 0.00, 0.00, 0.03, 0.00, 0.05, 0.00, 0.00),
        /**
         * The literal name here is written as Unicode escapes. The compiler turns it into an
         * ordinary string like the other rows, so this row works the same way as the rest.
         */
        YAZI_SHEMO_DUN("\u7765\u80a6\u61bc\u9b54\u76fe", "yazi_shemo_dun", ChatFormatting.BLUE, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.holy", 0.00, 0.16, 0.00, 0.00, 0.20, 0.00, 0.08, 0.03, 0.00, 0.00, 0.00),
        CHONGXU_BIYOU_JIAN("冲虚碧游剑", "chongxu_biyou_jian", ChatFormatting.AQUA, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.17, 0.00, 0.00, 0.00, 0.00, 0.00, 0.03, 0.09, 0.00),
        CHONGTIAN_CANGHAI_KAI("重天沧海铠", "chongtian_canghai_kai", ChatFormatting.DARK_RED, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.heaven", 0.08, 0.10, 0.00, 0.00, 0.00, 0.00, 0.00, 0.04, 0.00, 0.00, 0.00),
        ZHUQUE_YIN("朱雀印", "zhuque_yin", ChatFormatting.RED, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.14, 0.15, 0.00, 0.00, 0.00, 0.00, 0.03, 0.00, 0.06),
        YUXU_JINGPING("玉虚净瓶", "yuxu_jingping", ChatFormatting.DARK_PURPLE, "gui.ascendant_treasures.tab.survival", "grade.ascendant_treasures.holy", 0.15, 0.05, 0.00, 0.00, 0.00, 0.00, 0.03, 0.05, 0.00, 0.00, 0.00),
        YANGUANG_QI("焰光旗", "yanguang_qi", ChatFormatting.GOLD, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.heaven", 0.00, 0.00, 0.08, 0.35, 0.00, 0.00, 0.00, 0.00, 0.00, 0.06, 0.00),
        BAOSE_QI("宝色旗", "baose_qi", ChatFormatting.DARK_AQUA, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.holy", 0.00, 0.13, 0.00, 0.00, 0.22, 0.00, 0.08, 0.03, 0.00, 0.00, 0.00),
        CHIYANG_YANDENG("赤阳焰灯", "chiyang_yandeng", ChatFormatting.YELLOW, "gui.ascendant_treasures.tab.survival", "grade.ascendant_treasures.heaven", 0.10, 0.05, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00, 0.03, 0.00, 0.00),
        GOUCHEN_CHI("勾陈尺", "gouchen_chi", ChatFormatting.BLUE, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.holy", 0.00, 0.14, 0.00, 0.00, 0.12, 0.00, 0.03, 0.06, 0.00, 0.00, 0.00),
        QIYAO_QINGGUANG_JING("七曜青光镜", "qiyao_qingguang_jing", ChatFormatting.AQUA, "gui.ascendant_treasures.tab.crit", "grade.ascendant_treasures.holy", 0.03, 0.00, 0.00, 0.65, 0.00, 0.16, 0.00, 0.00, 0.00, 0.00, 0.03),
        LIEXIAN_GUIJIAN("裂仙鬼剑", "liexian_guijian", ChatFormatting.LIGHT_PURPLE, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.17, 0.00, 0.00, 0.00, 0.00, 0.00, 0.03, 0.00, 0.06),
        XUANWU_MINGXIN_SAN("玄武明心伞", "xuanwu_mingxin_san", ChatFormatting.DARK_BLUE, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.holy", 0.10, 0.12, 0.00, 0.00, 0.00, 0.00, 0.08, 0.03, 0.00, 0.00, 0.00),
        JUEDI_ZHAOTIAN_FAN("绝地昭天幡", "juedi_zhaotian_fan", ChatFormatting.DARK_AQUA, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.13, 0.10, 0.00, 0.00, 0.00, 0.00, 0.03, 0.09, 0.00),
        JIULONG_WUHUO_KAI("九龙五火铠", "jiulong_wuhuo_kai", ChatFormatting.GOLD, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.holy", 0.06, 0.18, 0.00, 0.00, 0.00, 0.00, 0.03, 0.06, 0.00, 0.00, 0.00),
        QIANKUN_ZHENYUE_LING("乾坤镇岳铃", "qiankun_zhenyue_ling", ChatFormatting.YELLOW, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.heaven", 0.00, 0.09, 0.00, 0.00, 0.28, 0.00, 0.05, 0.00, 0.00, 0.00, 0.00),
        ZHENWU_FENMO_JIAN("真武焚魔剑", "zhenwu_fenmo_jian", ChatFormatting.BLUE, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.17, 0.00, 0.00, 0.00, 0.00, 0.00, 0.03, 0.00, 0.06),
        YAOSHEN_ZHU("妖神珠", "yaoshen_zhu", ChatFormatting.RED, "gui.ascendant_treasures.tab.beast", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.10, 0.30, 0.00, 0.05, 0.00, 0.00, 0.05, 0.00, 0.00),
        SUOHUN_ZHU("锁魂珠", "suohun_zhu", ChatFormatting.DARK_PURPLE, "gui.ascendant_treasures.tab.crit", "grade.ascendant_treasures.holy", 0.00, 0.06, 0.00, 0.45, 0.00, 0.16, 0.00, 0.00, 0.00, 0.00, 0.03),
        BAZHAI_ZHETIAN_FAN("八斋遮天幡", "bazhai_zhetian_fan", ChatFormatting.AQUA, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.holy", 0.07, 0.11, 0.00, 0.00, 0.00, 0.00, 0.03, 0.06, 0.00, 0.00, 0.00),
        QIXIAN_DING("祈仙鼎", "qixian_ding", ChatFormatting.YELLOW, "gui.ascendant_treasures.tab.survival", "grade.ascendant_treasures.holy", 0.13, 0.06, 0.00, 0.00, 0.00, 0.00, 0.03, 0.05, 0.00, 0.00, 0.00),
        KUINIU_DING("夔牛鼎", "kuiniu_ding", ChatFormatting.DARK_RED, "gui.ascendant_treasures.tab.survival", "grade.ascendant_treasures.holy", 0.14, 0.08, 0.00, 0.00, 0.00, 0.00, 0.03, 0.00, 0.05, 0.00, 0.00),
        BIYOU_TIANLUO_TU("碧游天罗图", "biyou_tianluo_tu", ChatFormatting.DARK_AQUA, "gui.ascendant_treasures.tab.beast", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.09, 0.35, 0.00, 0.05, 0.00, 0.00, 0.00, 0.08, 0.00),
        ZHENYAO_FAN("镇妖幡", "zhenyao_fan", ChatFormatting.GREEN, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.holy", 0.00, 0.15, 0.00, 0.00, 0.18, 0.00, 0.08, 0.03, 0.00, 0.00, 0.00),
        /**
         * Mixes defensive fields with a luck value of 0.20. Because luck is the one flat stat, its
         * tooltip shows 0.2 for luck next to percentages such as 10.0 for armor and knockback.
         */
        SHIFANG_YUANRONG_ZHUI("十方圆融坠", "shifang_yuanrong_zhui", ChatFormatting.GOLD, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.holy", 0.05, 0.10, 0.00, 0.20, 0.10, 0.00, 0.03, 0.06, 0.00, 0.00, 0.00),
        LINGXIAO_HUNYUAN_JING("凌霄混元镜", "lingxiao_hunyuan_jing", ChatFormatting.LIGHT_PURPLE, "gui.ascendant_treasures.tab.crit", "grade.ascendant_treasures.holy", 0.03, 0.00, 0.00, 0.60, 0.00, 0.16, 0.00, 0.00, 0.00, 0.00, 0.03),
        KONGXING_MIESHUAI_PING("空性灭衰瓶", "kongxing_mieshuai_ping", ChatFormatting.DARK_AQUA, "gui.ascendant_treasures.tab.crit", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.05, 0.50, 0.00, 0.16, 0.00, 0.00, 0.00, 0.00, 0.03),
        ZIZAI_DUSHUAI_ZHOU("自在渡衰舟", "zizai_dushuai_zhou", ChatFormatting.AQUA, "gui.ascendant_treasures.tab.survival", "grade.ascendant_treasures.heaven", 0.12, 0.05, 0.00, 0.00, 0.00, 0.00, 0.00, 0.04, 0.00, 0.00, 0.00),
        YINIAN_CHUSHUAI_GONG("一念除衰弓", "yinian_chushuai_gong", ChatFormatting.LIGHT_PURPLE, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.heaven", 0.00, 0.00, 0.15, 0.10, 0.00, 0.00, 0.00, 0.00, 0.00, 0.06, 0.00),
        KUNXU_ZHANXIAN_JIAN("昆虚斩仙剑", "kunxu_zhanxian_jian", ChatFormatting.WHITE, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.18, 0.00, 0.00, 0.00, 0.00, 0.00, 0.03, 0.00, 0.06),
        WUQUAN_DAOXIN_DING("五全道心鼎", "wuquan_daoxin_ding", ChatFormatting.GOLD, "gui.ascendant_treasures.tab.crit", "grade.ascendant_treasures.holy", 0.05, 0.05, 0.05, 0.30, 0.00, 0.16, 0.00, 0.00, 0.00, 0.00, 0.03),
        HUAMO_JINGSHUAI_BO("化魔净衰钵", "huamo_jingshuai_bo", ChatFormatting.GREEN, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.holy", 0.08, 0.10, 0.00, 0.00, 0.10, 0.00, 0.08, 0.03, 0.00, 0.00, 0.00),
        FENGSHENG_XIANMO_DUN("奉生仙魔盾", "fengsheng_xianmo_dun", ChatFormatting.YELLOW, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.holy", 0.00, 0.17, 0.00, 0.00, 0.15, 0.00, 0.03, 0.06, 0.00, 0.00, 0.00),
        KONGTONG_FENGMO_YIN("崆峒封魔印", "kongtong_fengmo_yin", ChatFormatting.RED, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.heaven", 0.06, 0.12, 0.00, 0.00, 0.22, 0.00, 0.05, 0.00, 0.00, 0.00, 0.00),
        LINGYUAN_XIANMO_ZHONG("灵渊仙魔钟", "lingyuan_xianmo_zhong", ChatFormatting.DARK_BLUE, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.heaven", 0.08, 0.14, 0.00, 0.00, 0.12, 0.00, 0.00, 0.04, 0.00, 0.00, 0.00),
        HESHENG_XIANMO_MAO("合生仙魔矛", "hesheng_xianmo_mao", ChatFormatting.AQUA, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.16, 0.05, 0.00, 0.00, 0.00, 0.00, 0.03, 0.09, 0.00),
        NIEJIE_XIANMO_YI("涅劫仙魔仪", "niejie_xianmo_yi", ChatFormatting.DARK_PURPLE, "gui.ascendant_treasures.tab.crit", "grade.ascendant_treasures.holy", 0.03, 0.00, 0.00, 0.62, 0.00, 0.16, 0.00, 0.00, 0.00, 0.00, 0.03),
        MINGJIN_XIANMO_SAN("鸣金仙魔伞", "mingjin_xianmo_san", ChatFormatting.GOLD, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.holy", 0.07, 0.10, 0.00, 0.00, 0.15, 0.00, 0.08, 0.03, 0.00, 0.00, 0.00),
        TAIZHEN_XIANMO_TU("太真仙魔图", "taizhen_xianmo_tu", ChatFormatting.LIGHT_PURPLE, "gui.ascendant_treasures.tab.beast", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.08, 0.32, 0.00, 0.05, 0.00, 0.00, 0.05, 0.00, 0.00),
        JIUPIN_LIANTAI("九品莲台", "jiupin_liantai", ChatFormatting.DARK_PURPLE, "gui.ascendant_treasures.tab.survival", "grade.ascendant_treasures.holy", 0.15, 0.05, 0.00, 0.00, 0.00, 0.00, 0.03, 0.00, 0.05, 0.00, 0.00),
        XIHE_ZHONG("羲和钟", "xihe_zhong", ChatFormatting.YELLOW, "gui.ascendant_treasures.tab.crit", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.03, 0.55, 0.00, 0.16, 0.00, 0.00, 0.00, 0.00, 0.03),
        ZHANLU_JIAN("湛卢剑", "zhanlu_jian", ChatFormatting.AQUA, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.18, 0.00, 0.00, 0.00, 0.00, 0.00, 0.03, 0.00, 0.06),
        HUAYAO_HU("化妖壶", "huayao_hu", ChatFormatting.WHITE, "gui.ascendant_treasures.tab.beast", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.10, 0.28, 0.00, 0.05, 0.00, 0.00, 0.00, 0.08, 0.00),
        DALUO_JINPING("大罗金瓶", "daluo_jinping", ChatFormatting.DARK_AQUA, "gui.ascendant_treasures.tab.crit", "grade.ascendant_treasures.holy", 0.05, 0.00, 0.00, 0.50, 0.00, 0.16, 0.00, 0.00, 0.00, 0.00, 0.03),
        YANTIAN_YAOHU("炎天妖壶", "yantian_yaohu", ChatFormatting.GREEN, "gui.ascendant_treasures.tab.beast", "grade.ascendant_treasures.heaven", 0.00, 0.00, 0.11, 0.20, 0.00, 0.00, 0.00, 0.00, 0.03, 0.00, 0.00),
        ZHUTIAN_JIAN("诛天剑", "zhutian_jian", ChatFormatting.RED, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.19, 0.00, 0.00, 0.00, 0.00, 0.00, 0.03, 0.09, 0.00),
        ZHEXIAN_TU("谪仙图", "zhexian_tu", ChatFormatting.BLUE, "gui.ascendant_treasures.tab.crit", "grade.ascendant_treasures.holy", 0.00, 0.03, 0.00, 0.58, 0.00, 0.16, 0.00, 0.00, 0.00, 0.00, 0.03),
        TONGTIAN_JINJIAO_JIAN("通天金蛟剪", "tongtian_jinjiao_jian", ChatFormatting.GOLD, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.holy", 0.00, 0.00, 0.17, 0.05, 0.00, 0.00, 0.00, 0.00, 0.03, 0.00, 0.06),
        QIXUAN_YU_RUYI("契玄玉如意", "qixuan_yu_ruyi", ChatFormatting.DARK_AQUA, "gui.ascendant_treasures.tab.survival", "grade.ascendant_treasures.holy", 0.13, 0.06, 0.00, 0.00, 0.00, 0.00, 0.03, 0.05, 0.00, 0.00, 0.00),
        PANLONG_CHIXUE_ZHANG("磐龙赤血杖", "panlong_chixue_zhang", ChatFormatting.DARK_RED, "gui.ascendant_treasures.tab.attack", "grade.ascendant_treasures.heaven", 0.00, 0.00, 0.16, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00, 0.06, 0.00),
        QINGLONG_MU_ZHONG("青龙木钟", "qinglong_mu_zhong", ChatFormatting.GREEN, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.heaven", 0.08, 0.11, 0.00, 0.00, 0.18, 0.00, 0.00, 0.04, 0.00, 0.00, 0.00),
        SHUIYUE_SHENGTA("水月圣塔", "shuiyue_shengta", ChatFormatting.BLUE, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.holy", 0.10, 0.09, 0.00, 0.00, 0.20, 0.00, 0.08, 0.03, 0.00, 0.00, 0.00),
        RIYUE_QIANKUN_PEI("日月乾坤佩", "riyue_qiankun_pei", ChatFormatting.AQUA, "gui.ascendant_treasures.tab.defense", "grade.ascendant_treasures.holy", 0.06, 0.08, 0.00, 0.15, 0.12, 0.00, 0.03, 0.06, 0.00, 0.00, 0.00),
        ZHENHUN_ZHIYIN_LING("镇魂执阴令", "zhenhun_zhiyin_ling", ChatFormatting.DARK_GREEN, "gui.ascendant_treasures.tab.crit", "grade.ascendant_treasures.heaven", 0.00, 0.00, 0.04, 0.48, 0.00, 0.10, 0.00, 0.00, 0.00, 0.00, 0.00),
        JULING_BAOSHU("聚灵宝树", "juling_baoshu", ChatFormatting.GOLD, "gui.ascendant_treasures.tab.survival", "grade.ascendant_treasures.heaven", 0.14, 0.04, 0.00, 0.10, 0.00, 0.00, 0.00, 0.00, 0.03, 0.00, 0.00),
        /**
         * The last constant ends with a semicolon, which closes the list before the fields. A new
         * treasure goes before this line with a comma, and it must list all sixteen arguments in
         * the same order.
         */
        HUNYUAN_JIN_DING("混元金鼎", "hunyuan_jin_ding",  ChatFormatting.YELLOW, "gui.ascendant_treasures.tab.survival",  "grade.ascendant_treasures.holy",  0.12, 0.10, 0.00, 0.00,  0.00, 0.00, 0.03, 0.05, 0.00, 0.00, 0.00);

        /**
         * The literal name given as each row's first argument. The name and tooltip methods above
         * use translation keys instead.
         */
        public final String displayName;
        /**
         * Lowercase key used by `fromId` to find the constant and by `lore` to build its lore key.
         */
        public final String id;
        /**
         * Colour applied to the item name in `m_7626_`.
         */
        public final ChatFormatting color;
        /**
         * A translation key for the treasure's tab. The tooltip appends it after the type label.
         */
        public final String category;
        /**
         * A translation key naming the treasure's grade.
         */
        public final String quality;
        /**
         * Fractions where 0.12 means 12%; the tooltip multiplies them by 100. The same rule holds
         * for every stat field below except `luck`.
         */
        public final double healthPct;
        public final double armorPct;
        public final double attackPct;
        /**
         * A flat amount, not a fraction. The tooltip shows it unscaled, so a value of 1.00 appears
         * as 1.0 and not as 100.
         */
        public final double luck;
        public final double knockbackResistance;
        public final double critDamage;
        public final double dodge;
        public final double damageReduction;
        public final double lifesteal;
        public final double armorPen;
        public final double damageBonus;

        /**
         * Positional parameters with eleven doubles in a row, so swapping two adjacent columns in
         * a row compiles without error but moves a value into the wrong stat. Nothing checks the
         * ranges; a negative value just hides that stat's tooltip line because of the > 0 checks.
         */
        Def(String displayName, String id, ChatFormatting color, String category, String quality,
            double healthPct, double armorPct, double attackPct, double luck,
            double knockbackResistance, double critDamage, double dodge,
            double damageReduction, double lifesteal, double armorPen, double damageBonus) {
            this.displayName = displayName;
            this.id = id;
            this.color = color;
            this.category = category;
            this.quality = quality;
            this.healthPct = healthPct;
            this.armorPct = armorPct;
            this.attackPct = attackPct;
            this.luck = luck;
            this.knockbackResistance = knockbackResistance;
            this.critDamage = critDamage;
            this.dodge = dodge;
            this.damageReduction = damageReduction;
            this.lifesteal = lifesteal;
            this.armorPen = armorPen;
            this.damageBonus = damageBonus;
        }

        /**
         * Linear scan over `values()` in declaration order that returns the first constant whose
         * `id` equals the argument. An unknown id gives null, and so does a null argument because
         * `equals(null)` is false. Callers must therefore handle null.
         */
        public static Def fromId(String id) {
            for (Def d : values()) {
                if (d.id.equals(id)) return d;
            }
            return null;
        }

        /**
         * Resolves "lore.ascendant_treasures." plus the `id`, for example
         * "lore.ascendant_treasures.haotian_yin", each time it is called. The result follows the
         * current language, and it uses `id` where the name key uses `name()`.
         */
        public String lore() {
            return I18n.m_118938_("lore.ascendant_treasures." + this.id);
        }
    }
}
