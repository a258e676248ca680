/*
 * Awards the "collected" criterion of the ascendant_treasures:ascension advancement once, after
 * AncientRemovalGuard.isShielded first reports true. onPlayerTick skips non-END phases, skips when
 * m_9236_().f_46443_ is set, and runs only when f_19797_ is a multiple of 20. It also stops once
 * the AscensionAwarded flag exists. award returns quietly when the server or advancement is
 * missing, or when m_135996_(adv).m_8193_() is true.
 */
package com.ralravo.treasures;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 飞升成就：当玩家进入 [远古移除] 盾牌状态（全部古宝已收录且精炼达标）后，自动解锁 advancement
 * ascendant_treasures:ascension 的 "collected" 条目。
 */
@Mod.EventBusSubscriber(modid = "ascendant_treasures", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class AncientAscensionAdvancement {

    /**
     * This key is never cleared here, so the check passes through to award at most once while the
     * flag stays in persistent data.
     */
    private static final String FLAG = "AscensionAwarded";

    private AncientAscensionAdvancement() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;
        Player p = event.player;
        if (p.f_19797_ % 20 != 0) return;              // 1Hz 避免高频
        if (p.getPersistentData().m_128471_(FLAG)) return;
        if (!AncientRemovalGuard.isShielded(p)) return;

        // 一次性给予：先把标记打上，再触发 advancement（即便触发异常也不重试）
        p.getPersistentData().m_128379_(FLAG, true);
        // The flag is already set before this check, so a player who is not a ServerPlayer is
        // marked without receiving the award.
        if (p instanceof ServerPlayer sp) {
            award(sp);
        }
    }

    private static void award(ServerPlayer sp) {
        try {
            MinecraftServer mc = sp.m_20194_();
            if (mc == null) return;
            ServerAdvancementManager mgr = mc.m_129889_();
            PlayerAdvancements pa = sp.m_8960_();
            Advancement adv = mgr.m_136041_(
                new ResourceLocation("ascendant_treasures", "ascension"));
            if (adv == null) return;           // advancement 未加载，静默跳过
            if (pa.m_135996_(adv).m_8193_()) return;
            pa.m_135988_(adv, "collected");
        } catch (Throwable ignored) {
            // 任何异常都不影响游戏逻辑
        }
    }
}
