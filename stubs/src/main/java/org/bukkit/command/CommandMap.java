// Stand-in for the Bukkit 1.8 API (stubs/), written for PvpClasses; not the real API.
package org.bukkit.command;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.defaults.BukkitCommand;

/** Keeps the commands by name; a typed line is split on spaces. */
public class CommandMap {
	private final Map<String, BukkitCommand> commands = new LinkedHashMap<String, BukkitCommand>();

	public boolean register(String fallbackPrefix, BukkitCommand command) {
		commands.put(command.getName().toLowerCase(), command);
		return true;
	}

	/** The line comes without its slash; returns what the command returned, false for an unknown one. */
	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		BukkitCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
