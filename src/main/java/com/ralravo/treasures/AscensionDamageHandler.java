package com.ralravo.treasures;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * While shielded, the player deals ×11 damage to other living entities.
 *
 * <p>Fires on the server for any LivingDamageEvent whose causing entity is a
 * ServerPlayer, and multiplies the final amount.</p>
 */
@Mod.EventBusSubscriber(modid = "ascendant_treasures")
public final class AscensionDamageHandler {

    /**
     * Applied to the final amount after the event's earlier reductions. Example: 4.0 becomes 44.0.
     */
    private static final float MULTIPLIER = 11.0f;

    private AscensionDamageHandler() {}

    /**
     * The attacker is the causing entity of the damage source, so projectiles a shielded player
     * fired are multiplied too.
     */
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        // Resolve the attacker; return early unless it is a ServerPlayer
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) return;
        // Ignore hits on the player themselves
        if (event.getEntity() == player) return;
        // Only when the player is shielded
        if (!AncientRemovalGuard.isShielded(player)) return;

        // Multiply the final damage amount
        event.setAmount(event.getAmount() * MULTIPLIER);
    }
}
