// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.AdvancementProgress: which criteria are done.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

/**
 * With no criteria this counts as done; the game reports not done.
 */
public class AdvancementProgress {
    private final Advancement advancement;
    private final Set<String> done = new HashSet<>();

    public AdvancementProgress(Advancement advancement) { this.advancement = advancement; }

    /** isDone */
    public boolean m_8193_() { return done.containsAll(advancement.criteria()); }

    /** grantProgress */
    public boolean m_8196_(String criterion) { return advancement.criteria().contains(criterion) && done.add(criterion); }
}
