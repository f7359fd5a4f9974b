// Stand-in for the Bukkit API of a Minecraft server: what a loaded plug-in offers.
package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

	FileConfiguration getConfig();

	void saveConfig();

	Server getServer();
}
