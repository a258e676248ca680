/*
 * Keeps the client's codex view in step with the server's per-player data through the player
 * lifecycle. On login, any legacy codex items are merged into player data first and only then
 * synced, so the first packet already holds the merged state. On clone, the data is copied from
 * the old player entity to the new one, and the respawn and dimension-change handlers then resend
 * it.
 */
package com.ralravo.treasures;

import com.ralravo.treasures.item.AncientCodexItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Syncs codex state on login / respawn / dimension change, and carries it over on clone. */
@Mod.EventBusSubscriber(modid = "ascendant_treasures", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CodexLifecycleEvents {

    private CodexLifecycleEvents() {}

    @SubscribeEvent
    public static void onLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        absorbAll(sp);
        PlayerCodexData.syncTo(sp);
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        PlayerCodexData.copyForRespawn(event.getOriginal(), event.getEntity());
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            PlayerCodexData.syncTo(sp);
        }
    }

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            PlayerCodexData.syncTo(sp);
        }
    }

    /** Absorb data from any old-format AncientCodex items in the main inventory and off-hand. */
    static void absorbAll(ServerPlayer sp) {
        for (ItemStack stack : sp.m_150109_().f_35974_) {
            if (!(stack.m_41720_() instanceof AncientCodexItem)) continue;
            // absorbLegacy removes each legacy key from a stack once it has been absorbed, so
            // running this on every login does not merge the same stack twice.
            PlayerCodexData.absorbLegacy(sp, stack);
        }
        for (ItemStack stack : sp.m_150109_().f_35976_) {
            if (!(stack.m_41720_() instanceof AncientCodexItem)) continue;
            PlayerCodexData.absorbLegacy(sp, stack);
        }
    }
}
