// Stand-in for Minecraft 1.20.1's net.minecraft.server.PlayerAdvancements: one player's advancement progress.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;

import standin.Seen;

public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new LinkedHashMap<>();

    /** getOrStartProgress */
    public AdvancementProgress m_135996_(Advancement advancement) {
        return progress.computeIfAbsent(advancement, AdvancementProgress::new);
    }

    /** award: grants a criterion; announces the advancement in chat once it is done */
    public boolean m_135988_(Advancement advancement, String criterion) {
        AdvancementProgress p = m_135996_(advancement);
        boolean wasDone = p.m_8193_();
        if (!p.m_8196_(criterion)) return false;
        if (!wasDone && p.m_8193_() && advancement.announceToChat()) {
            Seen.chat.add("Player has made the advancement [" + advancement.title().getString() + "]");
        }
        return true;
    }

    /** The ids of the advancements done. */
    public List<String> done() {
        return progress.entrySet().stream().filter(e -> e.getValue().m_8193_()).map(e -> e.getKey().id().toString()).toList();
    }
}
