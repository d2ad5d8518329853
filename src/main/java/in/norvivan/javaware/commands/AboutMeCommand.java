/*
 * Reports the calling player's own arena state from the shared config, under arena.players.<player
 * name>: whether they are queued (wantPlay), which kit they stored, and whether they are playing
 * now. It only reads; JoinInventory, the class menus and ArenaInventory.startGame write these
 * keys.
 */
package in.norvivan.javaware.commands;

import in.norvivan.javaware.PvpClasses;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

public class AboutMeCommand extends BukkitCommand {

	public AboutMeCommand(String name) {
		super(name);
		 this.description = "List your state in the arena";
		 this.usageMessage = "/aboutme";
		 this.setPermission("pvpclasses.commands.aboutme");
		 this.setAliases(new ArrayList<String>());
		
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			
			//affichage des infos du joueur;
			player.sendMessage(ChatColor.RED + "----- "+ ChatColor.UNDERLINE + ChatColor.LIGHT_PURPLE + player.getName() + ChatColor.RED + " -----");
			// Keys are built from the player's name, so an unset wantPlay or playing flag reads as
			// false through getBoolean.
			player.sendMessage((PvpClasses.config.getBoolean("arena.players." + player.getName() +".wantPlay") ? ChatColor.GREEN + "Vous êtes dans la file pour l'arène" : ChatColor.GREEN + "Vous n'êtes pas dans la file pour l'arène"));
			// isSet guards the kit line, so a player who never picked a class sees Kit inconnu
			// instead of a null value.
			player.sendMessage(ChatColor.DARK_GREEN + "Kit choisi : "+ ChatColor.GOLD + (PvpClasses.config.isSet("arena.players." + player.getName() + ".kit") ? PvpClasses.config.getString("arena.players." + player.getName() + ".kit") : "Kit inconnu"));
			player.sendMessage((PvpClasses.config.getBoolean("arena.players." + player.getName() +".playing") ? ChatColor.GREEN + "Vous êtes en train de jouer dans l'arène" : ChatColor.GREEN + "Vous n'êtes pas en train de jouer dans l'arène" ));
			return true;
		}
		return false;
	}

}
