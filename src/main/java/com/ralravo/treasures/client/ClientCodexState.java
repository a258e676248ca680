/*
 * Keeps the client's copy of the player's codex: the collected treasure ids, each mapped to a
 * refine level. Every sync replaces the whole map, starting from the collected list and then
 * applying refine levels only to ids in that list.
 */
package com.ralravo.treasures.client;

import com.ralravo.treasures.PlayerCodexData;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public final class ClientCodexState {
    private static final Map<String, Integer> ENTRIES = new HashMap<>();

    private ClientCodexState() {
    }

    public static void update(CompoundTag tag) {
        // Clearing first means a null tag leaves the codex empty rather than stale.
        ENTRIES.clear();
        if (tag == null) return;
        // 8 is the NBT string tag type
        ListTag ids = tag.m_128437_(PlayerCodexData.COLLECTED_TAG, 8);
        for (int i = 0; i < ids.size(); i++) {
            ENTRIES.put(ids.m_128778_(i), 0);
        }
        CompoundTag refine = tag.m_128469_(PlayerCodexData.REFINE_TAG);
        for (String id : refine.m_128431_()) {
            // Levels are clamped to 0–9. Refine entries for ids that are not in the collected list
            // are dropped.
            int level = Math.max(0, Math.min(9, refine.m_128451_(id)));
            if (!ENTRIES.containsKey(id)) continue;
            ENTRIES.put(id, level);
        }
    }

    public static boolean isCollected(String id) {
        return ENTRIES.containsKey(id);
    }

    public static int getRefine(String id) {
        Integer level = ENTRIES.get(id);
        // Both unknown ids and collected but unrefined ids return 0, so use `isCollected` to tell
        // them apart.
        return level == null ? 0 : level;
    }

    public static int collectedCount() {
        return ENTRIES.size();
    }
}
