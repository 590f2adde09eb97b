// Stand-in of the Bukkit API for running VenusPouches here: tasks run by the server's ticks, 20 a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Integer, Task> tasks = new TreeMap<>();
    private int lastId;
    private long tick;

    private static class Task {
        final Runnable runnable;
        final long period;
        long next;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(plugin, task, delay, 0);
    }

    // a delay below one tick runs on the next tick; a period of 0 runs once
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(task, tick + Math.max(delay, 1), period));
        return lastId;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    // the server's side: one tick runs the tasks that are due, in the order they were scheduled
    public void tick() {
        tick++;
        for (Integer id : new ArrayList<>(tasks.keySet())) {
            Task task = tasks.get(id);
            if (task == null || task.next > tick) continue;
            if (task.period > 0) task.next += task.period;
            else tasks.remove(id);
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                Bukkit.getServer().error("Task #" + id + " generated an exception", e);
            }
        }
    }
}
