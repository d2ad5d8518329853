/*
 * Opens the single shared rules menu from ArenaInventory for a player who holds
 * pvpclasses.commands.arena; clicks in that menu are then handled by ArenaInventory's listener.
 */
package in.norvivan.javaware.commands;

import in.norvivan.javaware.inventory.ArenaInventory;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

public class ArenaCommand extends BukkitCommand {

	public ArenaCommand(String name) {
		super(name);
		this.description = "Configure arena's rules";
		this.usageMessage = "/arena";
		this.setPermission("pvpclasses.commands.arena");
		this.setAliases(new ArrayList<String>());
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// The permission is checked before the sender type, so a console without it also gets the
		// refusal message and true.
		if(!sender.hasPermission(this.getPermission())) {
			sender.sendMessage(ChatColor.RED + "You don't have permission.");
			return true;
		}
		
		if(sender instanceof Player) {
			Player player = (Player) sender;
			player.openInventory(ArenaInventory.inventoryArena);
			return true;
		}
		return false;
		
		
	}
	
}
