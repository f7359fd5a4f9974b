// Stand-in for the Bukkit API of a Minecraft server: a world that keeps and prints what is dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {

	private final String name;
	private final List<String> drops = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		// Exact point; Bukkit adds random offset.
		String drop = "dropped " + item.getType() + " at " + location.getX() + " " + location.getY() + " " + location.getZ();
		drops.add(drop);
		System.out.println(name + ": " + drop);
	}

	public List<String> getDrops() {
		return drops;
	}
}
