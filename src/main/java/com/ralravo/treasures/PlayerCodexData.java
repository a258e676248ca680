/*
 * Stores each player's codex state in persistent data under one compound: a list of collected ids
 * and a compound of refine levels keyed by id. Readers fetch it through root, while writers change
 * it and put it back through save. markCollected also re-checks milestone advancements, and syncTo
 * sends a filled-out snapshot to the client. copyForRespawn carries the compound over to a new
 * player entity, and absorbLegacy merges data still held on old codex stacks.
 */
package com.ralravo.treasures;

import com.ralravo.treasures.item.AncientCodexItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Per-player codex / guide inventory: collected treasures and refining levels. */
public final class PlayerCodexData {

    public static final String ROOT_TAG = "AncientCodex";
    public static final String COLLECTED_TAG = "CollectedIds";
    public static final String REFINE_TAG = "RefineLevels";

    private PlayerCodexData() {}

    private static CompoundTag root(Player player) {
        return player.getPersistentData().m_128469_(ROOT_TAG);
    }

    private static void save(Player player, CompoundTag root) {
        // Every writer stores the compound back through here, so changes persist even when root
        // returned a tag not yet attached to the player's data.
        player.getPersistentData().m_128365_(ROOT_TAG, root);
    }

    public static boolean isCollected(Player player, String id) {
        ListTag list = root(player).m_128437_(COLLECTED_TAG, 8);
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.m_128778_(i))) return true;
        }
        return false;
    }

    public static void markCollected(Player player, String id) {
        CompoundTag root = root(player);
        ListTag list = root.m_128437_(COLLECTED_TAG, 8);
        for (int i = 0; i < list.size(); i++) {
            // A duplicate id returns here before anything is saved, so milestones are re-checked
            // only when a new id is added.
            if (id.equals(list.m_128778_(i))) return;
        }
        list.add(StringTag.m_129297_(id));
        root.m_128365_(COLLECTED_TAG, list);
        save(player, root);
        awardMilestones(player);
    }

    public static java.util.List<String> collectedIds(Player player) {
        java.util.ArrayList<String> out = new java.util.ArrayList<>();
        ListTag list = root(player).m_128437_(COLLECTED_TAG, 8);
        for (int i = 0; i < list.size(); i++) out.add(list.m_128778_(i));
        return out;
    }

    public static int collectedCount(Player player) {
        // Counts every stored id, unlike awardMilestones, which counts only ids that resolve to a
        // treasure definition.
        return root(player).m_128437_(COLLECTED_TAG, 8).size();
    }

    public static int getRefine(Player player, String id) {
        CompoundTag root = root(player);
        CompoundTag refine = root.m_128469_(REFINE_TAG);
        // Values are clamped on read as well as on write. For example, a stored 12 reads as 9 and
        // a stored -3 reads as 0.
        return Math.max(0, Math.min(9, refine.m_128451_(id)));
    }

    public static void setRefine(Player player, String id, int level) {
        CompoundTag root = root(player);
        CompoundTag refine = root.m_128469_(REFINE_TAG);
        refine.m_128405_(id, Math.max(0, Math.min(9, level)));
        root.m_128365_(REFINE_TAG, refine);
        save(player, root);
    }

    /**
     * Adds an empty collected list and an empty refine compound when they are missing, so the
     * client receives both keys even for a player with no data yet.
     */
    public static CompoundTag snapshot(Player player) {
        CompoundTag root = root(player).m_6426_();
        if (!root.m_128441_(COLLECTED_TAG)) root.m_128365_(COLLECTED_TAG, new ListTag());
        if (!root.m_128441_(REFINE_TAG)) root.m_128365_(REFINE_TAG, new CompoundTag());
        return root;
    }

    /** Push current codex state to the owning client. */
    public static void syncTo(ServerPlayer sp) {
        com.ralravo.treasures.network.NetworkHandler.sendCodexSync(sp, snapshot(sp));
    }

    /**
     * Re-evaluate advancements from the current collected count and
     * grant any that are now satisfied. Safe to call every time discovery changes.
     */
    private static void awardMilestones(Player player) {
        if (player.m_9236_().f_46443_) return;
        if (!(player instanceof ServerPlayer sp)) return;
        net.minecraft.server.MinecraftServer server = sp.m_20194_();
        if (server == null) return;

        int count = (int) collectedIds(player).stream().filter(id -> com.ralravo.treasures.item.AncientTreasureItem.Def.fromId(id) != null).count();
        int total = com.ralravo.treasures.item.AncientTreasureItem.Def.values().length;

        net.minecraft.server.ServerAdvancementManager mgr = server.m_129889_();
        net.minecraft.server.PlayerAdvancements adv = sp.m_8960_();

        // Thresholds are cumulative. With 45 counted treasures, root and collector_30 are granted,
        // but collector_60 and the last one are not. The last one needs the count to reach the
        // full number of treasure definitions, not a fixed 88.
        award(adv, mgr, "root",         count >= 1);
        award(adv, mgr, "collector_30",  count >= 30);
        award(adv, mgr, "collector_60",  count >= 60);
        award(adv, mgr, "collector_88",  count >= total);
    }

    private static void award(net.minecraft.server.PlayerAdvancements adv,
                               net.minecraft.server.ServerAdvancementManager mgr,
                               String path, boolean satisfied) {
        // An unsatisfied milestone is skipped rather than revoked, so a player who falls below a
        // threshold keeps any advancement already earned.
        if (!satisfied) return;
        net.minecraft.resources.ResourceLocation id =
                new net.minecraft.resources.ResourceLocation("ascendant_treasures", path);
        net.minecraft.advancements.Advancement a = mgr.m_136041_(id);
        // A missing advancement definition skips that milestone. The progress check below keeps
        // the criterion from being granted a second time.
        if (a == null) return;
        if (!adv.m_135996_(a).m_8193_()) {
            adv.m_135988_(a, "collected");
        }
    }

    /** Re-apply saved data after death / end portal. */
    public static void copyForRespawn(Player oldPlayer, Player newPlayer) {
        CompoundTag oldTag = oldPlayer.getPersistentData().m_128469_(ROOT_TAG);
        // Data is copied only when it is non-empty, so the new player never gets an empty root
        // entry. Otherwise, whatever the new entity already holds under the key is left as it is.
        if (!oldTag.m_128456_()) {
            newPlayer.getPersistentData().m_128365_(ROOT_TAG, oldTag.m_6426_());
        }
    }

    /**
     * One-time absorption of a still-held legacy {@link com.ralravo.treasures.item.AncientCodexItem}
     * stack: merges its collected ids / refine levels into player NBT, then clears them from the item.
     */
    public static void absorbLegacy(Player player, ItemStack codex) {
        CompoundTag tag = codex.m_41783_();
        if (tag == null || tag.m_128456_()) return;
        boolean touched = false;

        if (tag.m_128441_(AncientCodexItem.SLOTS_TAG)) {
            ListTag slots = tag.m_128437_(AncientCodexItem.SLOTS_TAG, 10);
            for (int i = 0; i < slots.size(); i++) {
                ItemStack stack = ItemStack.m_41712_(slots.m_128728_(i));
                if (stack.m_41720_() instanceof com.ralravo.treasures.item.AncientTreasureItem tt) {
                    String id = tt.definition().id;
                    markCollected(player, id);
                    int lvl = com.ralravo.treasures.item.AncientTreasureItem.getRefine(stack);
                    // Levels merge by maximum: a player at 4 with a stack at 7 ends at 7, while a
                    // player at 8 with a stack at 3 stays at 8. markCollected runs first, so the
                    // id is listed even at level 0.
                    setRefine(player, id, Math.max(getRefine(player, id), lvl));
                }
            }
            // Removing each legacy key once it is absorbed is what makes a repeat call on the same
            // stack do nothing.
            tag.m_128473_(AncientCodexItem.SLOTS_TAG);
            touched = true;
        }
        if (tag.m_128441_(COLLECTED_TAG)) {
            ListTag list = tag.m_128437_(COLLECTED_TAG, 8);
            for (int i = 0; i < list.size(); i++) markCollected(player, list.m_128778_(i));
            tag.m_128473_(COLLECTED_TAG);
            touched = true;
        }
        if (tag.m_128441_(REFINE_TAG)) {
            CompoundTag refine = tag.m_128469_(REFINE_TAG);
            for (String id : refine.m_128431_()) {
                int lvl = Math.max(0, Math.min(9, refine.m_128451_(id)));
                setRefine(player, id, Math.max(getRefine(player, id), lvl));
            }
            tag.m_128473_(REFINE_TAG);
            touched = true;
        }
        // The touched flag ensures the stack's tag is cleared only when this call emptied it. If
        // any other keys remain, the tag stays in place.
        if (touched && tag.m_128456_()) {
            codex.m_41751_(null);
        }
    }
}
