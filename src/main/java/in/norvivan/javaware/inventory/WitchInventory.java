/*
 * Builds one shared 36-slot menu previewing the witch kit plus a clay selection icon, filled once
 * by the static block when the class loads. The click handler recognises the menu by its title,
 * cancels every click inside it so nothing can be taken out, and on the clay icon stores "witch"
 * as the player's kit in PvpClasses.config, the exact string XpTask checks for. The preview stacks
 * repeat the ones WitchKit builds, so a change to the kit needs the same change here.
 */
package in.norvivan.javaware.inventory;

import in.norvivan.javaware.PvpClasses;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WitchInventory implements Listener
{
	/**
	 * Any open inventory with this exact title is treated as this menu by the handler, since only
	 * names are compared.
	 */
	public static Inventory inventoryWitch = Bukkit.createInventory(null, 36, "Classe Sorcier");
	private static ItemStack selectIcon = new ItemStack(Material.STAINED_CLAY);
	
	static 
	{
		// Item sélection
		selectIcon.setDurability((short) 5);
		ItemMeta selectMeta = selectIcon.getItemMeta();
		selectMeta.setDisplayName("Sélectionner la classe");
		selectIcon.setItemMeta(selectMeta);
		
		// Ghast Tear
		ItemStack ghastTear = new ItemStack(Material.GHAST_TEAR);
		ItemMeta tearMeta = ghastTear.getItemMeta();
		tearMeta.setDisplayName(ChatColor.DARK_AQUA + "Larme de glace");
		ghastTear.setItemMeta(tearMeta);
		
		// Blaze Rod
		ItemStack blazeRod = new ItemStack(Material.BLAZE_ROD);
		ItemMeta blazeMeta = blazeRod.getItemMeta();
		blazeMeta.addEnchant(Enchantment.FIRE_ASPECT, 1, false);
		blazeMeta.addEnchant(Enchantment.DAMAGE_ALL, 1, false);
		blazeRod.setItemMeta(blazeMeta);
		
		// Potion soin
		ItemStack potionHeal = new ItemStack(Material.POTION);
		// Set as a raw durability value with no meta, the same value WitchKit gives its potion.
		potionHeal.setDurability((short) 8229);
		
		// Livre du temps
		ItemStack book = new ItemStack(Material.BOOK);
		ItemMeta bookMeta = book.getItemMeta();
		bookMeta.setDisplayName(ChatColor.YELLOW + "Livre du temps");
		book.setItemMeta(bookMeta);
				
		// On rempli l'inventory
		inventoryWitch.setItem(4, new ItemStack(Material.GOLD_HELMET));
		// Rows hold 9 slots, so slots 4, 13, 22 and 31 stack the armor down the middle column,
		// slots 10 to 14 put the items in the second row, and 35 is the last slot.
		inventoryWitch.setItem(10, book);
		inventoryWitch.setItem(11, potionHeal);
		inventoryWitch.setItem(12, ghastTear);
		inventoryWitch.setItem(13, new ItemStack(Material.GOLD_CHESTPLATE));
		inventoryWitch.setItem(14, blazeRod);
		inventoryWitch.setItem(22, new ItemStack(Material.GOLD_LEGGINGS));
		inventoryWitch.setItem(31, new ItemStack(Material.GOLD_BOOTS));
		inventoryWitch.setItem(35, selectIcon);
	}

	@EventHandler
	public void onPlayerInventoryClick(InventoryClickEvent event)
	{
		Player player = (Player) event.getWhoClicked();
		ItemStack clicked = event.getCurrentItem();		
		Inventory inventory =  event.getInventory();
		
		if(inventory.getName().equals(inventoryWitch.getName()))
		{
			// Only the material is checked, so any stained clay in this menu counts as the select
			// icon. A click outside the window (no item) or in the player's own inventory stores
			// nothing.
			if(clicked == null || event.getRawSlot() >= inventory.getSize())
			{
				event.setCancelled(true);
			}
			else if(clicked.getType() == Material.STAINED_CLAY)
			{
				// Overwrites any earlier kit for this name; nothing here writes the config to
				// disk.
				PvpClasses.config.set("arena.players." + player.getName() + ".kit", "witch");
				
				event.setCancelled(true);
			}
			else
			{
				event.setCancelled(true);
			}
		}
	}
}
