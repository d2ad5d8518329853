/*
 * Shows a one-slot queue menu whose icon tells whether the player is in the arena queue, and flips
 * arena.players.<name>.wantPlay when it is clicked. The player constructor fills and opens a fresh
 * inventory, while the no-argument constructor builds an instance without opening anything. The
 * listener matches the menu by title, so one instance handles menus opened by any other.
 * ArenaInventory.startGame admits only players whose wantPlay is true.
 */
package in.norvivan.javaware.inventory;

import in.norvivan.javaware.PvpClasses;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class JoinInventory implements Listener{
	/**
	 * Each instance gets its own inventory, so players never share the icon in slot 0.
	 */
	private Inventory inventoryJoin = Bukkit.createInventory(null, 9, "Gestionnaire de la queue");
	
	private static ItemStack joinIcon;
	private static ItemStack leaveIcon;
	
	static {
		joinIcon = new ItemStack(Material.STAINED_CLAY);
		ItemMeta joinMeta = joinIcon.getItemMeta();
		joinMeta.setDisplayName(ChatColor.GREEN + "Rejoindre la file");
		joinIcon.setItemMeta(joinMeta);
		joinIcon.setDurability((short) 5);
		
		leaveIcon = new ItemStack(Material.STAINED_CLAY);
		ItemMeta leaveMeta = leaveIcon.getItemMeta();
		leaveMeta.setDisplayName(ChatColor.GREEN + "Quitter la file");
		leaveIcon.setItemMeta(leaveMeta);
		leaveIcon.setDurability((short) 14);
	}
	
	public JoinInventory() {
		//Constructeur vide.
	}
	public JoinInventory(Player player) {
		load(player, inventoryJoin);
		player.openInventory(inventoryJoin);
	}
	public void load(Player player, Inventory inventory) {
		// Slot 0 shows the leave icon while the player is queued and the join icon otherwise; an
		// unset flag reads as false and shows join.
		if(PvpClasses.config.getBoolean("arena.players." + player.getName() + ".wantPlay") == true) {
			inventory.setItem(0, leaveIcon);
		}else {
			inventory.setItem(0, joinIcon);
		}
		
		// An unset flag is written as false and the method runs once more; the second pass finds
		// the key set, so the recursion stops there.
		if(PvpClasses.config.isSet("arena.players." + player.getName() + ".wantPlay") == false) {
			PvpClasses.config.set("arena.players." + player.getName() + ".wantPlay", false);
			load(player, inventory);
		}
		
	}
	
	@EventHandler
	public void onPlayerInventory(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		Inventory inventory = event.getInventory();
		ItemStack currentItem = event.getCurrentItem();
		if(inventory.getName().equals(inventoryJoin.getName())){
			// Any clay in the menu toggles the flag; only those clicks are cancelled. A click outside
			// the window has no item.
			if(currentItem != null && event.getRawSlot() < inventory.getSize() && currentItem.getType() == Material.STAINED_CLAY) {
				event.setCancelled(true);
				swap(player, inventory);
			}
		}
	}
	
	private void swap(Player player, Inventory inventory) {
		// Flips the flag and swaps the icon to match; for example, wantPlay true becomes false and
		// slot 0 shows the join icon.
		if(PvpClasses.config.getBoolean("arena.players." + player.getName() + ".wantPlay") == true) {
			PvpClasses.config.set("arena.players." + player.getName() + ".wantPlay", false);
			inventory.setItem(0, joinIcon);
		}else if(PvpClasses.config.getBoolean("arena.players." + player.getName() + ".wantPlay") == false) {
			PvpClasses.config.set("arena.players." + player.getName() + ".wantPlay", true);
			inventory.setItem(0, leaveIcon);
		}
	}
}
