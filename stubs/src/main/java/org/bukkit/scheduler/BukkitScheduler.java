// Stand-in for the Bukkit API of a Minecraft server: runs tasks on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private static class Task {
		final Runnable runnable;
		final long period;
		long due;

		Task(Runnable runnable, long due, long period) {
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<>();
	private long tick;

	/** The task runs first after delay ticks, then every period ticks, on the tick thread. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, tick + delay, period));
		return tasks.size();
	}

	/** One server tick, a twentieth of a second: runs each task that is due. */
	public void tick() {
		for (Task task : new ArrayList<>(tasks)) {
			if (task.due <= tick) {
				task.due = tick + task.period;
				task.runnable.run();
			}
		}
		tick++;
	}
}
