package in.norvivan.javaware.kit;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WitchKit 
{
	/**
	 * Building this object replaces the player's whole inventory with the witch kit.
	 */
	public WitchKit(Player player) 
	{
		// On défini les armures (bottes, jambières, plastron, casque)
		ItemStack armor[] = {new ItemStack(Material.GOLD_BOOTS), new ItemStack(Material.GOLD_LEGGINGS), new ItemStack(Material.GOLD_CHESTPLATE), new ItemStack(Material.GOLD_HELMET)};
				
		// Potion soin
		ItemStack potionHeal = new ItemStack(Material.POTION);
		// Same durability as the preview potion in WitchInventory. Keep the two in step.
		potionHeal.setDurability((short) 8229);			
					
		// Blaze Rod
		ItemStack blazeRod = new ItemStack(Material.BLAZE_ROD);
		ItemMeta blazeMeta = blazeRod.getItemMeta();
		blazeMeta.addEnchant(Enchantment.FIRE_ASPECT, 1, false);
		blazeMeta.addEnchant(Enchantment.DAMAGE_ALL, 1, false);
		blazeRod.setItemMeta(blazeMeta);
					
		// Ghast Tear
		ItemStack ghastTear = new ItemStack(Material.GHAST_TEAR);
		ItemMeta tearMeta = ghastTear.getItemMeta();
		tearMeta.setDisplayName(ChatColor.DARK_AQUA + "Larme de glace");
		ghastTear.setItemMeta(tearMeta);
					
		// Livre du temps
		ItemStack book = new ItemStack(Material.BOOK);
		ItemMeta bookMeta = book.getItemMeta();
		bookMeta.setDisplayName(ChatColor.YELLOW + "Livre du temps");
		book.setItemMeta(bookMeta);
					
		// On vide son inventaire pour. Que il reçois le kit
		player.getInventory().clear();
		
		// On lui donne ces armures et items
		player.getInventory().setArmorContents(armor);
		// These are added after the inventory was emptied, so they fill the first free slots in
		// this order: potion, rod, tear, book.
		player.getInventory().addItem(potionHeal);
		player.getInventory().addItem(blazeRod);
		player.getInventory().addItem(ghastTear);
		player.getInventory().addItem(book);
	}
}
