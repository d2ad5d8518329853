/*
 * Registers the emote command: a player who gives at least one word has the words joined with
 * single spaces and broadcast to every online player after "* " and their display name, while a
 * player who gives no words gets the usage line in red.
 */
package in.norvivan.javaware.commands;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

/**
 * Emote : "/e waves" annonce "* <nom affiché> waves" à tout le serveur.
 */
public class ECommand extends BukkitCommand {

	public ECommand(String name) {
		super(name);
		 this.description = "Emote";
		 this.usageMessage = "/e <action>";
		 this.setPermission("pvpclasses.commands.e");
		 this.setAliases(new ArrayList<String>());
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			//sans action on rappelle l'usage
			if(args.length == 0) {
				player.sendMessage(ChatColor.RED + this.usageMessage);
				return true;
			}
			Bukkit.broadcastMessage("* " + player.getDisplayName() + " " + String.join(" ", args));
			return true;
		}
		// Senders that are not players, such as the console, broadcast nothing and get false.
		return false;
	}

}
