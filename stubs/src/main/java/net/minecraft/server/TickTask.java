// Stand-in for Minecraft 1.20.1's net.minecraft.server.TickTask: a task for the server to run at a tick.
package net.minecraft.server;

public class TickTask implements Runnable {
    private final int tick;
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) {
        this.tick = tick;
        this.runnable = runnable;
    }

    /** getTick */
    public int m_136254_() { return tick; }

    @Override public void run() { runnable.run(); }
}
