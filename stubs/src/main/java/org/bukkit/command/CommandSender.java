// Stand-in for the Bukkit API of a Minecraft server: who typed a command. The console is one;
// a Player is another. Each message is kept and printed as "[name] text", colour codes stripped.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

public class CommandSender {

	private final String name;
	private final List<String> messages = new ArrayList<>();

	public CommandSender(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		String text = ChatColor.stripColor(message);
		messages.add(text);
		System.out.println("[" + name + "] " + text);
	}

	public List<String> getMessages() {
		return messages;
	}
}
