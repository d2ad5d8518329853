// Stand-in for the Bukkit 1.8 API (stubs/), written for PvpClasses; not the real API.
package org.bukkit.command.defaults;

import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * Holds a command's name, permission and aliases; aliases stay null until set, unlike Bukkit's
 * empty list.
 */
public abstract class BukkitCommand {
	private final String name;
	private String permission;
	private List<String> aliases;
	protected String description = "";
	protected String usageMessage;

	protected BukkitCommand(String name) {
		this.name = name;
		this.usageMessage = "/" + name;
	}

	public String getName() {
		return name;
	}

	public String getPermission() {
		return permission;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public void setAliases(List<String> aliases) {
		this.aliases = aliases;
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
