/*
 * Shows a player a chat summary of the arena, read from the shared config: whether
 * arena.game.started is set, the arena.rules.time value, and whether arena.rules.team is on. It
 * changes nothing, and a sender that is not a player gets false and no output.
 */
package in.norvivan.javaware.commands;

import in.norvivan.javaware.PvpClasses;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

public class AboutArenaCommand extends BukkitCommand{
	public AboutArenaCommand(String name) {
		super(name);
		 this.description = "List state of arena";
		 this.usageMessage = "/aboutarena";
		 this.setPermission("pvpclasses.commands.aboutarena");
		 this.setAliases(new ArrayList<String>());
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			
			//affichage des infos de l'arène;
			player.sendMessage(ChatColor.RED + "----- "+ ChatColor.UNDERLINE + ChatColor.LIGHT_PURPLE + "Arène" + ChatColor.RED + " -----");
			// getBoolean gives false for an unset key, so a fresh config reads as not started here
			// and as teams disabled on the team line.
			player.sendMessage((PvpClasses.config.getBoolean("arena.game.started") ? ChatColor.GREEN + "Le combat a commencé" : ChatColor.GREEN + "Le combat n'a pas commencé"));
			player.sendMessage(ChatColor.DARK_GREEN + "Heure : " + ChatColor.GOLD + PvpClasses.config.getString("arena.rules.time"));
			player.sendMessage((PvpClasses.config.getBoolean("arena.rules.team") ? ChatColor.GREEN + "Equipes activées" : ChatColor.GREEN + "Equipes désactivées" ));
			return true;
		}
		return false;
	}

}
