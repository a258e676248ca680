/*
 * Turns the first pickup of each ActiveRelicItem or AncientTreasureItem by a server player into a
 * codex entry. For a new id, the handler ensures a codex, marks the id, syncs, removes the item
 * entity and cancels the event so nothing reaches the inventory. It then plays sound and
 * particles. Relics already collected are destroyed silently, while treasures already collected
 * are picked up normally. Treasures also get an extra particle burst and a discovery packet
 * through showDiscovery.
 */
package com.ralravo.treasures;

import com.ralravo.treasures.active.ActiveRelicItem;
import com.ralravo.treasures.item.AncientCodexItem;
import com.ralravo.treasures.item.AncientTreasureItem;
import com.ralravo.treasures.network.NetworkHandler;

import java.util.Locale;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 古宝拾取即收录：
 *   1. 未收录的古宝 / 主动遗物在拾取时记入图鉴并同步到客户端，物品实体被移除。
 *   2. 播放音效与粒子；古宝额外下发发现动画包。
 */
@Mod.EventBusSubscriber(modid = "ascendant_treasures", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class AncientTreasureDiscovery {

    private AncientTreasureDiscovery() {}

    @SubscribeEvent
    public static void onPickup(EntityItemPickupEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ItemEntity itemEntity = event.getItem();
        ItemStack stack = itemEntity.m_32055_();
        Item item = stack.m_41720_();

        if (item instanceof ActiveRelicItem relic) {
            // 主动遗物：已收录则直接销毁；否则记入图鉴、销毁并播放音效/粒子与聊天提示。
            String id = relic.def().name().toLowerCase(Locale.ROOT);
            if (PlayerCodexData.isCollected(player, id)) {
                // A duplicate relic is destroyed instead of being left on the ground, and
                // cancelling blocks the normal pickup.
                itemEntity.m_146870_();
                event.setCanceled(true);
                return;
            }
            // The codex is ensured and the entry recorded and synced before the item entity is
            // removed.
            AncientCodexItem.ensureCodex(player);
            PlayerCodexData.markCollected(player, id);
            PlayerCodexData.syncTo(player);
            itemEntity.m_146870_();
            event.setCanceled(true);
            player.m_6330_(SoundEvents.f_144243_,
                SoundSource.PLAYERS, 0.9f, 0.85f);
            ServerLevel sl = player.m_284548_();
            sl.m_8767_(ParticleTypes.f_123809_,
                player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 36, 0.55, 0.9, 0.55, 0.7);
            // The chat line is the translated message, a space, then the stack's m_41611_
            // component.
            player.m_5661_(
                Component.m_237115_("message.ascendant_treasures.active_relic_collected")
                    .m_130946_(" ").m_7220_(stack.m_41611_()), false);
            return;
        }

        if (!(item instanceof AncientTreasureItem treasure)) return;
        String id = treasure.definition().id;
        // Unlike relics, an already-collected treasure returns without cancelling, so the normal
        // pickup goes ahead.
        if (PlayerCodexData.isCollected(player, id)) return;

        AncientCodexItem.ensureCodex(player);
        PlayerCodexData.markCollected(player, id);
        PlayerCodexData.syncTo(player);
        itemEntity.m_146870_();
        event.setCanceled(true);

        showDiscovery(player, treasure.definition());
    }

    private static void showDiscovery(ServerPlayer player, AncientTreasureItem.Def def) {
        // 仅对拾取者播放的提示音
        player.m_6330_(SoundEvents.f_144243_,
            SoundSource.PLAYERS, 0.9f, 0.85f);
        ServerLevel sl = player.m_284548_();
        sl.m_8767_(ParticleTypes.f_123809_,
            player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 36, 0.55, 0.9, 0.55, 0.7);
        // A second, smaller burst of 10 f_123810_ particles on top of the 36 shared with relic
        // pickups.
        sl.m_8767_(ParticleTypes.f_123810_,
            player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 10, 0.35, 0.65, 0.35, 0.02);
        // 下发发现动画包
        NetworkHandler.sendDiscovery(player, def.id);
    }
}
