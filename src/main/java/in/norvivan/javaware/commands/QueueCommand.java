/*
 * Opens a fresh queue menu for the calling player; the JoinInventory constructor fills slot 0 from
 * their wantPlay flag and opens it, and that class's listener toggles the flag on click.
 */
package in.norvivan.javaware.commands;

import in.norvivan.javaware.inventory.JoinInventory;

import java.util.ArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

public class QueueCommand extends BukkitCommand {

	public QueueCommand(String name) {
		super(name);
		 this.description = "Join and leave arena queue";
		 this.usageMessage = "/queue";
		 this.setPermission("pvpclasses.commands.queue");
		 this.setAliases(new ArrayList<String>());
			
	}
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if(sender instanceof Player) {
			// Each call builds a new Inventory for this player.
			new JoinInventory((Player) sender);
			return true;
		}
		return false;
	}
	

}
