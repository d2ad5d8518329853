package in.norvivan.javaware.inventory;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Listener for the kit menu. It sends each class icon to that class's own menu, and it only gets
 * clicks once registered.
 */
public class KitInventory implements Listener
{
	/**
	 * One shared static menu, so every viewer sees the same contents. Its title is what the click
	 * handler matches on.
	 */
	public static Inventory inventoryKit = Bukkit.createInventory(null, 9, "Liste des kits");
	private static ItemStack archerIcon = new ItemStack(Material.BOW),
							 swordIcon = new ItemStack(Material.WOOD_SWORD),
							 witchIcon = new ItemStack(Material.POTION);
	
	/**
	 * The icons are built once, when the class loads. Clicks are told apart only by material, so
	 * each icon's material must be unique in this menu.
	 */
	static 
	{
		// Item archer
		ItemMeta archerMeta = archerIcon.getItemMeta();
		archerMeta.setDisplayName("Archer");
		ArrayList<String> archerLore = new ArrayList<String>();
		archerLore.add("Classe archer");
		archerMeta.setLore(archerLore);
		archerIcon.setItemMeta(archerMeta);
		
		// Item combattant
		ItemMeta swordMeta = swordIcon.getItemMeta();
		swordMeta.setDisplayName("Combattant");
		ArrayList<String> swordLore = new ArrayList<String>();
		swordLore.add("Classe combattant");
		swordMeta.setLore(swordLore);
		swordIcon.setItemMeta(swordMeta);
		
		// Item witch
		ItemMeta witchMeta = witchIcon.getItemMeta();
		witchMeta.setDisplayName("Sorcier");
		ArrayList<String> witchLore = new ArrayList<String>();
		witchLore.add("Classe sorcier");
		witchMeta.setLore(witchLore);
		witchIcon.setItemMeta(witchMeta);		
		
		// On rempli l'inventory
		inventoryKit.setItem(0, archerIcon);
		inventoryKit.setItem(1, swordIcon);
		inventoryKit.setItem(2, witchIcon);
	}
	
	@EventHandler
	public void onPlayerInventoryClick(InventoryClickEvent event)
	{
		Player player = (Player) event.getWhoClicked();
		ItemStack clicked = event.getCurrentItem();
		Inventory inventory = event.getInventory();
		
		// Menus are recognised by title alone, so any inventory with the same title is handled
		// here too.
		if(inventory.getName().equals(inventoryKit.getName()))
		{
			// Every click in this menu ends up cancelled, so icons can never be taken out. The
			// matched branches also switch menus. A click outside the window (no item) or in the
			// player's own inventory opens nothing.
			if(clicked == null || event.getRawSlot() >= inventory.getSize())
			{
				event.setCancelled(true);
			}
			else if(clicked.getType() == Material.BOW)
			{
				// On ferme l'inventory et on ouvre la nouvelle
				player.closeInventory();
				player.openInventory(ArcherInventory.inventoryArcher);
				
				event.setCancelled(true);
			}
			else if(clicked.getType() == Material.WOOD_SWORD)
			{
				// On ferme l'inventory et on ouvre la nouvelle
				player.closeInventory();
				player.openInventory(CombattantInventory.inventoryCombattant);
				
				event.setCancelled(true);
			}
			else if(clicked.getType() == Material.POTION)
			{
				// On ferme l'inventory et on ouvre la nouvelle
				player.closeInventory();
				player.openInventory(WitchInventory.inventoryWitch);
				
				event.setCancelled(true);
			}
			else
			{
				event.setCancelled(true);
			}
		}
	}
}
