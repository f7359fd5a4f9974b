// Stand-in for the Bukkit API of a Minecraft server: the plug-in manager.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public class PluginManager {

	/** This stand-in fires no events, so a listener has nothing to be called for and is not kept. */
	public void registerEvents(Listener listener, Plugin plugin) {
	}
}
