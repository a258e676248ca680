/*
 * Keeps the codex menu open when a codex item sits in slot 0 of the player's "ancient_codex"
 * Curios slot group, even if neither hand holds one. If there is no Curios inventory, no such
 * group, or another item in that slot, it returns without a value and the menu's own hand check
 * decides.
 */
package com.ralravo.treasures.mixin;

import com.ralravo.treasures.item.AncientCodexItem;
import com.ralravo.treasures.menu.AncientCodexMenu;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

@Mixin(AncientCodexMenu.class)
public abstract class CodexSlotMenuMixin {

    @Inject(method = "m_6875_(Lnet/minecraft/world/entity/player/Player;)Z",
            at = @At("HEAD"), cancellable = true, require = 0)
    private void ascendantTreasures$stillValidWithCodexSlot(Player player, CallbackInfoReturnable<Boolean> cir) {
        ICuriosItemHandler curios = CuriosApi.getCuriosInventory(player).orElse(null);
        if (curios == null) return;
        ICurioStacksHandler stacks = curios.getStacksHandler("ancient_codex").orElse(null);
        if (stacks == null) return;
        // Only slot 0 of the group is checked.
        if (stacks.getStacks().getStackInSlot(0).m_41720_() instanceof AncientCodexItem) {
            cir.setReturnValue(true);
        }
    }
}
