// Stand-in for the Bukkit API of a Minecraft server: its worlds, plugin manager and scheduler.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final Map<String, World> worlds = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public Server(String... worldNames) {
		for (String name : worldNames) {
			worlds.put(name, new World(name));
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** The world of that name, or null when none is loaded. */
	public World getWorld(String name) {
		return worlds.get(name);
	}
}
