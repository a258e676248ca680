/*
 * Runs before the codex menu's button handler to add two button ranges. Ids 901 to 907 withdraw
 * the active relic at index 0 to 6. AncientFlight.MENU_BUTTON_ID toggles flight, but only for
 * shielded players. Any other id returns without a value, so the menu's own refine logic runs.
 */
package com.ralravo.treasures.mixin;

import com.ralravo.treasures.AncientFlight;
import com.ralravo.treasures.AncientRemovalGuard;
import com.ralravo.treasures.active.ActiveRelicWithdraw;
import com.ralravo.treasures.menu.AncientCodexMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AncientCodexMenu.class)
public abstract class AncientCodexMenuMixin {

    /**
     * With require = 0, a missing target makes the injection optional, so loading goes on and
     * these buttons do nothing.
     */
    @Inject(method = "m_6366_(Lnet/minecraft/world/entity/player/Player;I)Z",
            at = @At("HEAD"), cancellable = true, require = 0)
    private void ascendantTreasures$onMenuButton(Player player, int id, CallbackInfoReturnable<Boolean> cir) {
        // Buttons 901..907 withdraw an active relic, button 900 toggles flight
        if (id >= 901 && id <= 907) {
            // Only the server acts; the client copy just gets false.
            if (!(player instanceof ServerPlayer sp)) {
                cir.setReturnValue(false);
                return;
            }
            cir.setReturnValue(ActiveRelicWithdraw.withdraw(sp, id - 901));
            return;
        }
        // Returning without setting a value lets the original method handle the id.
        if (id != AncientFlight.MENU_BUTTON_ID) return;
        if (!(player instanceof ServerPlayer sp)) {
            cir.setReturnValue(false);
            return;
        }
        if (!AncientRemovalGuard.isShielded(player)) {
            // The player is told why before the button is rejected.
            sp.m_5661_(
                    Component.m_237115_("message.ascendant_treasures.not_ascended"), true);
            cir.setReturnValue(false);
            return;
        }
        AncientFlight.toggle(sp);
        cir.setReturnValue(true);
    }
}
