/*
 * Builds once, at class load, a read-only 36-slot preview of the archer class: leather armour down
 * the middle column, arrows, a bow with Infinity and Power, and a select button in the last slot.
 * Its listener finds the menu by title and cancels every click inside it so no item can be taken.
 * A clay click stores archer as the player's kit, and ArenaInventory.startGame later reads that
 * value.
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

public class ArcherInventory implements Listener {

	public static Inventory inventoryArcher;
	
	private static ItemStack selectIcon;
	
	static {
		 // The holder is null and the title is the only thing the click handler compares, so any
		 // inventory with this title is treated as this menu.
		 inventoryArcher =  Bukkit.createInventory(null, 36, "Classe Archer");
		 selectIcon = new ItemStack(Material.STAINED_CLAY);
		 
		 selectIcon.setDurability((short) 5);
		 ItemMeta selectMeta = selectIcon.getItemMeta();
		 selectMeta.setDisplayName("Sélectionner la classe");
		 selectIcon.setItemMeta(selectMeta);
		 
		 ItemStack bow = new ItemStack(Material.BOW);
		 bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
		 bow.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
		 
		 inventoryArcher.setItem(4, new ItemStack(Material.LEATHER_HELMET));
		 inventoryArcher.setItem(12, new ItemStack(Material.ARROW));
		 inventoryArcher.setItem(13, new ItemStack(Material.LEATHER_CHESTPLATE));
		 inventoryArcher.setItem(14, bow);
		 inventoryArcher.setItem(22, new ItemStack(Material.LEATHER_LEGGINGS));
		 inventoryArcher.setItem(31, new ItemStack(Material.LEATHER_BOOTS));
		 inventoryArcher.setItem(35, selectIcon);
	}
	
	@EventHandler
	public void onPlayerInventoryClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		ItemStack currentItem = event.getCurrentItem();
		Inventory inv = event.getInventory();
		
		// getInventory is the top inventory of the view, so the title matches for clicks in either
		// half; the raw-slot check below tells the two halves apart.
		if(inv.getName().equals(inventoryArcher.getName())) {
			// Any clay clicked in the menu counts as the select button, not only slot 35. The kit is
			// only stored now and applied when a game starts.
			if(currentItem == null || event.getRawSlot() >= inv.getSize()) {
				event.setCancelled(true);
			}else if(currentItem.getType() == Material.STAINED_CLAY) {	
				PvpClasses.config.set("arena.players." + player.getName() + ".kit", "archer");
				event.setCancelled(true);
			}else {
				event.setCancelled(true);
			}
		}
	}

}
