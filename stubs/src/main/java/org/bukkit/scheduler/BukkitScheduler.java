// Stand-in for the server's API: runs the plug-ins' tasks as the server ticks, 20 ticks a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private static class Task {
		Runnable runnable;
		long next, period;
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long tick;
	private int ids;

	/** A delay below one tick runs the task on the next tick; a period of -1 runs it once. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.runnable = runnable;
		task.next = tick + Math.max(delay, 1);
		task.period = period;
		tasks.add(task);
		return ++ids;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable runnable, long delay) {
		return scheduleSyncRepeatingTask(plugin, runnable, delay, -1);
	}

	/** Runs one tick: each task that is due, in the order they were scheduled. */
	public void tick() {
		tick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.next == tick) {
				task.runnable.run();
				if (task.period > 0) {
					task.next += task.period;
				} else {
					tasks.remove(task);
				}
			}
		}
	}
}
