/*
 * Changes the health value passed as the first argument to the clamp inside LivingEntity's
 * m_21153_. A shielded server player who is still alive gets 1.0 instead of zero or less.
 */
package com.ralravo.treasures.mixin;

import com.ralravo.treasures.AncientRemovalGuard;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(LivingEntity.class)
public abstract class HealthGuardMixin {

    // A shielded, still living server player is left at one health instead of a lethal value
    @ModifyArg(method = "m_21153_(F)V",
               at = @At(value = "INVOKE",
                        target = "Lnet/minecraft/util/Mth;m_14036_(FFF)F"),
               index = 0,
               require = 0)
    private float ascendantTreasures$clampLethalHealth(float health) {
        if (health > 0.0f) return health;
        if (!((Object) this instanceof ServerPlayer player)) return health;
        // A player already at zero or below keeps the lethal value. A living player at 5 who is
        // given -3 ends at 1.
        if (player.m_21223_() <= 0.0f) return health;
        if (!AncientRemovalGuard.isShielded(player)) return health;
        return 1.0f;
    }
}
