// Stand-in for the Bukkit API of a Minecraft server: marks a class that handles events.
package org.bukkit.event;

public interface Listener {
}
