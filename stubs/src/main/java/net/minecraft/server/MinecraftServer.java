// Stand-in for Minecraft 1.20.1's net.minecraft.server.MinecraftServer: the integrated server's levels, tick count, tasks, advancements and commands.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * The levels are fixed to the three vanilla dimensions, made in the constructor. Queued tasks run
 * only at the end of tick(), after every level has ticked and once their tick number is reached. A
 * task queued while these run waits for the next call.
 */
public class MinecraftServer {
    private final Map<ResourceLocation, ServerLevel> levels = new LinkedHashMap<>();
    private final List<TickTask> tasks = new ArrayList<>();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Map<UUID, PlayerAdvancements> playerAdvancements = new HashMap<>();
    private final Commands commands = new Commands();
    private int tickCount;

    public MinecraftServer() {
        for (String dim : new String[] {"overworld", "the_nether", "the_end"}) {
            ResourceLocation id = new ResourceLocation("minecraft", dim);
            levels.put(id, new ServerLevel(this, id));
        }
    }

    public ServerLevel level(ResourceLocation dimension) { return levels.get(dimension); }

    public ServerLevel overworld() { return level(new ResourceLocation("minecraft", "overworld")); }

    public Commands commands() { return commands; }

    /** getAdvancements */
    public ServerAdvancementManager m_129889_() { return advancements; }

    /** The player's advancement progress, kept by the player list across respawns. */
    public PlayerAdvancements advancementsOf(ServerPlayer player) {
        return playerAdvancements.computeIfAbsent(player.m_20148_(), id -> new PlayerAdvancements());
    }

    /** getTickCount */
    public int m_129921_() { return tickCount; }

    /** tell: queues a task, run once the server reaches its tick */
    public void m_6937_(TickTask task) { tasks.add(task); }

    public void tick() {
        tickCount++;
        for (ServerLevel level : levels.values()) level.tick();
        List<TickTask> due = tasks.stream().filter(t -> t.m_136254_() <= tickCount).toList();
        tasks.removeAll(due);
        due.forEach(TickTask::run);
    }
}
