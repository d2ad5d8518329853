/*
 * Builds once, at class load, a read-only 36-slot preview of the combattant class: iron armour
 * down the middle column, a wooden sword with Knockback II beside the chestplate, and a clay
 * select button in the last slot. Its listener finds the menu by title, cancels every click inside
 * it and, on any clay click, stores combattant as the player's kit for ArenaInventory.startGame to
 * apply.
 */
package in.norvivan.javaware.inventory;

import in.norvivan.javaware.PvpClasses;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CombattantInventory implements Listener {

	public static Inventory inventoryCombattant;
	
	private static ItemStack selectIcon;
	
	static {
		 // The title is the only thing the click handler compares, so it must differ from the
		 // titles of the other class menus.
		 inventoryCombattant =  Bukkit.createInventory(null, 36, "Classe Combattant");
		 selectIcon = new ItemStack(Material.STAINED_CLAY);
		 
		 selectIcon.setDurability((short) 5);
		 ItemMeta selectMeta = selectIcon.getItemMeta();
		 selectMeta.setDisplayName("Sélectionner la classe");
		 selectIcon.setItemMeta(selectMeta);
		 
		 ItemStack sword = new ItemStack(Material.WOOD_SWORD);
		 sword.addEnchantment(Enchantment.KNOCKBACK, 2);
		 
		 inventoryCombattant.setItem(4, new ItemStack(Material.IRON_HELMET));
		 inventoryCombattant.setItem(13, new ItemStack(Material.IRON_CHESTPLATE));
		 inventoryCombattant.setItem(14, sword);
		 inventoryCombattant.setItem(22, new ItemStack(Material.IRON_LEGGINGS));
		 inventoryCombattant.setItem(31, new ItemStack(Material.IRON_BOOTS));
		 inventoryCombattant.setItem(35, selectIcon);
	}
	
	@EventHandler
	public void onPlayerInventoryClick(InventoryClickEvent event) {
		// The player is read before the title check, so this cast runs for every inventory click
		// on the server.
		Player player = (Player) event.getWhoClicked();
		ItemStack currentItem = event.getCurrentItem();
		Inventory inv = event.getInventory();
		
		if(inv.getName().equals(inventoryCombattant.getName())) {
			// The stored name must match "combattant" exactly, the string startGame compares
			// against. A click outside the window (no item) or in the player's own inventory stores
			// nothing.
			if(currentItem == null || event.getRawSlot() >= inv.getSize()) {
				event.setCancelled(true);
			}else if(currentItem.getType() == Material.STAINED_CLAY) {	
				PvpClasses.config.set("arena.players." + player.getName() + ".kit", "combattant");
				event.setCancelled(true);
			}else {
				event.setCancelled(true);
			}
		}
	}

}
