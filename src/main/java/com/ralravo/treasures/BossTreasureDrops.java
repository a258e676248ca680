package com.ralravo.treasures;

import com.ralravo.treasures.active.ActiveRelicItem;
import com.ralravo.treasures.active.ActiveRelicRegistration;
import com.ralravo.treasures.init.ModItems;
import com.ralravo.treasures.item.AncientTreasureItem;

import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * When a player kills the Ender Dragon, Wither, or Warden, drop an undiscovered treasure or 10 Stardust.
 */
@Mod.EventBusSubscriber(modid = "ascendant_treasures")
public final class BossTreasureDrops {
    private BossTreasureDrops() {}

    /**
     * Adds one extra drop to the boss's normal loot; it does not replace it.
     */
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity dead = event.getEntity();
        // Server side only, so the reward is rolled once.
        if (dead == null || dead.m_9236_().f_46443_) return;

        if (!isVanillaBoss(dead)) return;
        // Uses the causing entity, so a kill with a player's projectile also counts. Deaths with
        // no player cause drop nothing extra.
        if (!(event.getSource().m_7639_() instanceof Player killer)) return;

        Item[] uncollected = uncollectedTreasures(killer);
        ItemStack reward;

        // An item is picked uniformly from the killer's undiscovered treasures and relics. When
        // none are left, the reward falls back to 10 Stardust.
        if (uncollected.length > 0) {
            Item chosen = uncollected[new Random().nextInt(uncollected.length)];
            reward = chosen.m_7968_();
        } else {
            reward = new ItemStack(ModItems.STARDUST.get(), 10);
        }
        if (reward == null || reward.m_41619_()) return;

        double x = dead.m_20185_(), y = dead.m_20186_(), z = dead.m_20189_();
        ItemEntity drop = new ItemEntity(dead.m_9236_(), x, y, z, reward);
        // Gives the drop the normal pickup delay.
        drop.m_32064_();
        event.getDrops().add(drop);

        if (killer instanceof ServerPlayer sp) {
            Component msg;
            // The treasure message names the dropped item. The Stardust message carries no item
            // name.
            if (uncollected.length > 0) {
                msg = Component.m_237115_("message.ascendant_treasures.boss_drop_treasure")
                        .m_130946_(" ")
                        .m_7220_(reward.m_41611_());
            } else {
                msg = Component.m_237115_("message.ascendant_treasures.boss_drop_stardust");
            }
            sp.m_5661_(msg, false);
        }
    }

    /**
     * Compared by registry id, so modded entities are never counted as bosses, even if they extend
     * the vanilla classes.
     */
    private static boolean isVanillaBoss(Entity entity) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (key == null) return false;
        String k = key.toString();
        return "minecraft:ender_dragon".equals(k)
                || "minecraft:wither".equals(k)
                || "minecraft:warden".equals(k);
    }

    /**
     * Covers both registered AncientTreasureItems and active relics. A relic with no entry in
     * RELICS is skipped, so it can never be rolled.
     */
    private static Item[] uncollectedTreasures(Player player) {
        java.util.ArrayList<Item> list = new java.util.ArrayList<>();
        // Ancient treasures
        for (var ro : ModItems.ITEMS.getEntries()) {
            Item item = ro.get();
            if (!(item instanceof AncientTreasureItem tt)) continue;
            if (PlayerCodexData.isCollected(player, tt.definition().id)) continue;
            list.add(item);
        }
        // Active relics
        for (ActiveRelicItem.Def def : ActiveRelicItem.Def.values()) {
            String id = def.name().toLowerCase(java.util.Locale.ROOT);
            Item relic = ActiveRelicRegistration.RELICS.get(id);
            if (relic == null) continue;
            if (PlayerCodexData.isCollected(player, id)) continue;
            list.add(relic);
        }
        return list.toArray(new Item[0]);
    }
}
