// Stand-in for the Bukkit server API.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private long wait;
    private long period;
    private boolean cancelled;

    /** Runs after delay ticks (0 is the next tick), then every period ticks. */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.wait = Math.max(delay, 1);
        this.period = period;
        plugin.getServer().schedule(this);
    }

    public void cancel() {
        cancelled = true;
    }

    /** False once the task has ended. */
    public boolean tick() {
        if (!cancelled && --wait == 0) {
            run();
            wait = period;
        }
        return !cancelled;
    }
}
