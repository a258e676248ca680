/*
 * Decides whether a player is shielded: every AncientTreasureItem.Def must be collected in
 * PlayerCodexData with refine at least REQUIRED_REFINE. The loop returns false at the first
 * failing entry, and any Throwable also yields false.
 */
package com.ralravo.treasures;

import com.ralravo.treasures.item.AncientTreasureItem;

import net.minecraft.world.entity.player.Player;

/**
 * 远古移除盾牌的统一判定入口：
 * 所有古宝均已收录，且每件精炼等级均不低于 {@link #REQUIRED_REFINE}。
 */
public final class AncientRemovalGuard {

    public static final int REQUIRED_REFINE = 9;

    private AncientRemovalGuard() {}

    public static boolean isShielded(Player player) {
        try {
            for (AncientTreasureItem.Def def : AncientTreasureItem.Def.values()) {
                if (!PlayerCodexData.isCollected(player, def.id)) return false;
                if (PlayerCodexData.getRefine(player, def.id) < REQUIRED_REFINE) return false;
            }
            return true;
        } catch (Throwable ignored) {
            // 任何异常一律按"不满足"处理
            return false;
        }
    }
}
