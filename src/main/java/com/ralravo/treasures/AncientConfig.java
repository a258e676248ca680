/*
 * Defines a ForgeConfigSpec with two sections. The loot section holds the treasure and stardust
 * chances, the extra-stardust count range, and the count range used once the codex is complete.
 * The bonus section holds the per-treasure bonus percentage. The static block defines every value
 * before building SPEC, so all fields are set once at class load, and each accessor reads the live
 * value through get().
 */
package com.ralravo.treasures;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * 古宝战利品掉落与收录加成的数值配置。
 */
public final class AncientConfig {

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue TREASURE_CHANCE;
    public static final ForgeConfigSpec.DoubleValue STARDUST_CHANCE;
    public static final ForgeConfigSpec.IntValue    STARDUST_MIN;
    public static final ForgeConfigSpec.IntValue    STARDUST_MAX;
    public static final ForgeConfigSpec.IntValue    COMPENSATION_MIN;
    public static final ForgeConfigSpec.IntValue    COMPENSATION_MAX;
    public static final ForgeConfigSpec.DoubleValue COLLECT_BONUS;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // push and pop group the keys, so treasureChance is stored as loot.treasureChance and
        // collectBonusPercent as bonus.collectBonusPercent.
        b.push("loot");
        TREASURE_CHANCE = b.comment("宝箱生成古宝的概率 (0-1)")
            .defineInRange("treasureChance", 0.10, 0.0, 1.0);
        STARDUST_CHANCE = b.comment("宝箱额外生成星尘的概率 (0-1)")
            .defineInRange("stardustChance", 0.35, 0.0, 1.0);
        // Each min and max is bounded to 0–64 on its own; nothing here keeps a min at or below its
        // max.
        STARDUST_MIN = b.comment("每次额外掉落星尘的最少数量")
            .defineInRange("stardustMin", 1, 0, 64);
        STARDUST_MAX = b.comment("每次额外掉落星尘的最多数量")
            .defineInRange("stardustMax", 3, 0, 64);
        COMPENSATION_MIN = b.comment("图鉴集齐后宝箱改为掉落星尘的最少数量")
            .defineInRange("compensationMin", 2, 0, 64);
        COMPENSATION_MAX = b.comment("图鉴集齐后宝箱改为掉落星尘的最多数量")
            .defineInRange("compensationMax", 5, 0, 64);
        b.pop();

        b.push("bonus");
        // This value is a percent: AncientTreasureEffects.Totals.from divides it by 100, so 1.0
        // adds 0.01 to the health and attack fractions per collected treasure.
        COLLECT_BONUS = b.comment("每件已收录古宝额外提供的气血/攻击加成百分比 (1 = 1%)")
            .defineInRange("collectBonusPercent", 1.0, 0.0, 100.0);
        b.pop();

        SPEC = b.build();
    }

    private AncientConfig() {}

    public static double treasureChance() { return TREASURE_CHANCE.get(); }
    public static double stardustChance() { return STARDUST_CHANCE.get(); }
    public static int    stardustMin()    { return STARDUST_MIN.get(); }
    public static int    stardustMax()    { return STARDUST_MAX.get(); }
    public static int    compensationMin(){ return COMPENSATION_MIN.get(); }
    public static int    compensationMax(){ return COMPENSATION_MAX.get(); }
    public static double collectBonus()   { return COLLECT_BONUS.get(); }
}
