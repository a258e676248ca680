/*
 * Backs the codex screen on both sides. The server builds it from the held codex stack and hand,
 * and the client rebuilds it from the hand written into the open buffer. Both constructors add the
 * 36 player inventory slots at a fixed offset. Slot clicks and quick-moves do nothing here, so
 * items cannot move through this menu. Button ids from REFINE_BUTTON_BASE upward spend stardust to
 * raise the refine level of the matching catalog entry, then send the updated codex data to that
 * player.
 */
package com.ralravo.treasures.menu;

import com.ralravo.treasures.PlayerCodexData;
import com.ralravo.treasures.init.ModMenus;
import com.ralravo.treasures.item.AncientTreasureItem;
import com.ralravo.treasures.item.StardustItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class AncientCodexMenu extends AbstractContainerMenu {

    private final ItemStack codex;
    private final InteractionHand hand;
    private final Player owner;

    /**
     * Server-side constructor: the caller passes the codex stack and the hand it was found in.
     */
    public AncientCodexMenu(int id, Inventory inv, ItemStack codex, InteractionHand hand) {
        super(ModMenus.ANCIENT_CODEX.get(), id);
        this.codex = codex;
        this.hand = hand;
        this.owner = inv.f_35978_;
        addPlayerInventory(inv);
    }

    /**
     * Client-side constructor: the hand must be the first value in the buffer, as written by the
     * opener, and the codex is whatever stack the local player holds in that hand.
     */
    public AncientCodexMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        super(ModMenus.ANCIENT_CODEX.get(), id);
        this.hand = buf.m_130066_(InteractionHand.class);
        this.codex = inv.f_35978_.m_21120_(hand);
        this.owner = inv.f_35978_;
        addPlayerInventory(inv);
    }

    private void addPlayerInventory(Inventory inv) {
        int startX = 520;
        int invY = 320;
        int hotbarY = 380;
        // The three rows map to inventory indices 9 to 35 (row 1, col 2 is index 20 at x 556, y
        // 338), and the hotbar loop adds indices 0 to 8, so menu slots 0 to 26 are the main
        // inventory and 27 to 35 the hotbar.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                m_38897_(new Slot(inv, col + row * 9 + 9, startX + col * 18, invY + row * 18));
        for (int col = 0; col < 9; col++)
            m_38897_(new Slot(inv, col, startX + col * 18, hotbarY));
    }

    @Override
    public boolean m_6875_(Player player) {
        // Only the item type in the stored hand is compared with the codex, not the stack itself.
        return player.m_21120_(hand).m_150930_(codex.m_41720_());
    }

    /**
     * The empty body drops every slot click, whatever its type.
     */
    @Override
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {}

    @Override
    public ItemStack m_7648_(Player player, int slot) {
        // Always returning the empty stack means a quick-move never moves anything.
        return ItemStack.f_41583_;
    }

    /** Spend stardust to raise a collected treasure's refine level by one. */
    @Override
    public boolean m_6366_(Player player, int id) {
        // Ids below the base go to the parent; id 1000 selects catalog entry 0, 1001 entry 1, and
        // so on.
        if (id < REFINE_BUTTON_BASE) return super.m_6366_(player, id);
        AncientTreasureItem.Def def = catalogEntry(id - REFINE_BUTTON_BASE);
        if (def == null) return false;
        if (!PlayerCodexData.isCollected(player, def.id)) return false;
        int refine = PlayerCodexData.getRefine(player, def.id);
        if (refine >= 9) return false;                                       // already fully refined
        // Going from 0 to 1 costs 1 and from 8 to 9 costs 9, so refining from 0 to 9 costs 45
        // stardust in total.
        int cost = refineCost(refine);
        if (StardustItem.count(player) < cost) return false;                 // not enough stardust
        // The count check above guarantees the player can pay the full cost before anything is
        // taken.
        StardustItem.consume(player, cost);
        PlayerCodexData.setRefine(player, def.id, refine + 1);
        // The client only learns the new level from this sync, so it runs only on the server.
        if (player instanceof ServerPlayer sp) PlayerCodexData.syncTo(sp);
        return true;
    }

    public static final int REFINE_BUTTON_BASE = 1000;

    /** Rising stardust cost for each successive refinement. */
    public static int refineCost(int refine) {
        // Math.max keeps the cost at 1 or more for refine values below zero.
        return Math.max(1, refine + 1);
    }

    private AncientTreasureItem.Def catalogEntry(int index) {
        AncientTreasureItem.Def[] defs = AncientTreasureItem.Def.values();
        // An index out of range gives null, which the button handler rejects.
        return (index >= 0 && index < defs.length) ? defs[index] : null;
    }

}
