/*
 * Opens the kit menu from KitInventory for a player unless their arena.players.<name>.playing flag
 * is set; the command sets no description, usage or permission.
 */
package in.norvivan.javaware.commands;

import in.norvivan.javaware.PvpClasses;
import in.norvivan.javaware.inventory.KitInventory;

import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

public class KitCommand extends BukkitCommand {

	public KitCommand(String name) {
		super(name);
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			// A player already in a game gets no message, and the command still returns true.
			if(!PvpClasses.config.getBoolean("arena.players." + player.getName() + ".playing")) {
				player.openInventory(KitInventory.inventoryKit);
			}
			return true;
		}
		return false;
	}
	
}
