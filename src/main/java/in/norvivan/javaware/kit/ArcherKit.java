package in.norvivan.javaware.kit;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ArcherKit 
{
	/**
	 * Remplace tout l'inventaire du joueur par le kit archer, celui que montre ArcherInventory.
	 */
	public ArcherKit(Player player) 
	{
		// On défini les armures (bottes, jambières, plastron, casque)
		ItemStack armor[] = {new ItemStack(Material.LEATHER_BOOTS), new ItemStack(Material.LEATHER_LEGGINGS), new ItemStack(Material.LEATHER_CHESTPLATE), new ItemStack(Material.LEATHER_HELMET)};
		
		// Arc
		ItemStack bow = new ItemStack(Material.BOW);
		bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
		bow.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
		
		// On vide son inventaire pour. Que il reçois le kit
		player.getInventory().clear();
		
		// On lui donne ces armures et items
		player.getInventory().setArmorContents(armor);
		player.getInventory().addItem(bow);
		player.getInventory().addItem(new ItemStack(Material.ARROW));
	}
}
