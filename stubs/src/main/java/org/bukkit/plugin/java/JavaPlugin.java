// Stand-in for the Bukkit API of a Minecraft server: the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private Server server;
	private File configFile;
	private FileConfiguration config;

	/** Called by the server that loads the plug-in, before onEnable. */
	public final void init(Server server, File dataFolder) {
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	@Override
	public Server getServer() {
		return server;
	}

	/** The data folder's config.yml, read on the first call. */
	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			// Unlike Bukkit, a missing file throws and the bundled config.yml is not set as
			// defaults.
			config = FileConfiguration.load(configFile);
		}
		return config;
	}

	@Override
	public void saveConfig() {
		getConfig().save(configFile);
	}

	/** Writes the config.yml bundled in the plug-in to the data folder, unless one is there. */
	public void saveDefaultConfig() {
		if (configFile.exists()) {
			return;
		}
		configFile.getParentFile().mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
