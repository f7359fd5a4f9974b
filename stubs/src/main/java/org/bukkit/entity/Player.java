// Stand-in for the Bukkit API of a Minecraft server: a player with a place and permission nodes.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	private final Set<String> permissions;
	private Location location;

	public Player(String name, Location location, Set<String> permissions) {
		super(name);
		this.location = location;
		this.permissions = permissions;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public boolean hasPermission(String node) {
		// Listed nodes only; Bukkit adds defaults.
		return permissions.contains(node);
	}
}
