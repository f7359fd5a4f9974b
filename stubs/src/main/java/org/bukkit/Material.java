// Stand-in for the Bukkit API of a Minecraft server: the item kinds the plug-in drops.
package org.bukkit;

public enum Material {
	DIAMOND, GOLD_INGOT, EMERALD, REDSTONE, COAL, IRON_INGOT
}
