// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ItemCooldowns: per-item cooldowns counted in player ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> endTicks = new HashMap<>();
    private int tickCount;

    /** isOnCooldown */
    public boolean m_41519_(Item item) { return remaining(item) > 0; }

    /** addCooldown */
    public void m_41524_(Item item, int ticks) { endTicks.put(item, tickCount + ticks); }

    public int remaining(Item item) { return Math.max(0, endTicks.getOrDefault(item, 0) - tickCount); }

    public void tick() {
        tickCount++;
        endTicks.values().removeIf(end -> end <= tickCount);
    }
}
