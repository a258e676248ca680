package com.ralravo.treasures;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * While shielded, adds a fixed ADDITION knockback modifier
 * of +1.0 to {@link Attributes#f_22278_}; it is removed again once the shield ends.
 *
 * <p>Modifier UUID is fixed so we can always detect and remove our own modifier
 * without touching ones from other mods.</p>
 */
@Mod.EventBusSubscriber(modid = "ascendant_treasures")
public final class AscensionKnockbackGuard {

    /** Stable UUID for our modifier. */
    private static final UUID KB_UUID =
            UUID.fromString("7f3c2a91-6b4d-4e8a-9c15-2d7e8f0a1b36");

    /**
     * Holder for the tick handler; never instantiated.
     */
    private AscensionKnockbackGuard() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, in the END phase, and only on the server, so the attribute is
        // changed by one side only.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;

        AttributeInstance attr = player.m_21051_(Attributes.f_22278_);
        if (attr == null) return;

        // Re-checked every tick, so the modifier follows the shield state with at most one tick of
        // delay.
        boolean shielded       = AncientRemovalGuard.isShielded(player);
        boolean hasOurModifier = attr.m_22111_(KB_UUID) != null;

        // The UUID lookup keeps the modifier from being added a second time while the shield
        // lasts.
        if (shielded && !hasOurModifier) {
            // Add ADDITION +1.0 knockback resistance
            attr.m_22118_(new AttributeModifier(
                    KB_UUID,
                    "ascendant_treasures:ascend_knockback_immunity",
                    1.0,
                    AttributeModifier.Operation.ADDITION
            ));
        } else if (!shielded && hasOurModifier) {
            // Removed by UUID, so knockback modifiers from other sources stay in place.
            attr.m_22120_(KB_UUID);
        }
    }
}
