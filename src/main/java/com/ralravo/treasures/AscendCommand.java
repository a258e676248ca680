/*
 * Registers three server commands that edit the calling player's codex data kept by
 * PlayerCodexData. The first two run the same body: every treasure is marked collected at the top
 * refine level, every active relic is marked collected, and then one sync goes to the client. The
 * third deletes the player's whole codex entry and syncs the now-empty state. All three share the
 * same requires check and report back with a translated message.
 */
package com.ralravo.treasures;

import com.ralravo.treasures.active.ActiveRelicItem;
import com.ralravo.treasures.item.AncientTreasureItem;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * /atascend — grants every treasure + refining level to the issuing player (admin only).
 * /ascend   — same as /atascend.
 * /atclear  — wipes all collected treasures and refine levels from the issuing player.
 */
@Mod.EventBusSubscriber(modid = "ascendant_treasures")
public final class AscendCommand {

    private AscendCommand() {}

    /**
     * Each register call adds its own literal root to the dispatcher. The alias is therefore a
     * separate tree with a copied body, not a redirect, so any change to one body must be repeated
     * in the other.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // /atascend
        event.getDispatcher().register(Commands.m_82127_("atascend")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    for (AncientTreasureItem.Def def : AncientTreasureItem.Def.values()) {
                        PlayerCodexData.markCollected(player, def.id);
                        // Level 9 is the ceiling that setRefine clamps to, so each treasure gets
                        // its maximum. markCollected on the line above may also grant milestone
                        // advancements as the collected count rises.
                        PlayerCodexData.setRefine(player, def.id, 9);
                    }
                    for (ActiveRelicItem.Def def : ActiveRelicItem.Def.values()) {
                        // Active relics have no id field here, so their key is the enum constant
                        // name lowercased with Locale.ROOT. This keeps the result the same
                        // whatever the server's default locale is.
                        PlayerCodexData.markCollected(player,
                                def.name().toLowerCase(java.util.Locale.ROOT));
                    }
                    PlayerCodexData.syncTo(player);
                    ctx.getSource().m_288197_(
                            () -> Component.m_237115_("message.ascendant_treasures.ascended"), true);
                    return 1;
                }));

        // alias: /ascend — same as /atascend
        event.getDispatcher().register(Commands.m_82127_("ascend")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    for (AncientTreasureItem.Def def : AncientTreasureItem.Def.values()) {
                        PlayerCodexData.markCollected(player, def.id);
                        PlayerCodexData.setRefine(player, def.id, 9);
                    }
                    for (ActiveRelicItem.Def def : ActiveRelicItem.Def.values()) {
                        PlayerCodexData.markCollected(player,
                                def.name().toLowerCase(java.util.Locale.ROOT));
                    }
                    PlayerCodexData.syncTo(player);
                    ctx.getSource().m_288197_(
                            () -> Component.m_237115_("message.ascendant_treasures.ascended"), true);
                    return 1;
                }));

        // /atclear — removes all collected treasures + refine levels
        event.getDispatcher().register(Commands.m_82127_("atclear")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    // Dropping the root entry clears collected ids and refine levels together.
                    // Advancements already granted are not revoked here.
                    player.getPersistentData().m_128473_(PlayerCodexData.ROOT_TAG);
                    PlayerCodexData.syncTo(player);
                    ctx.getSource().m_288197_(
                            () -> Component.m_237115_("message.ascendant_treasures.cleared"), true);
                    return 1;
                }));
    }
}
