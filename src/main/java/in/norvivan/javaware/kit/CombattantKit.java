package in.norvivan.javaware.kit;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CombattantKit 
{
	/**
	 * Remplace tout l'inventaire du joueur par le kit combattant, celui que montre CombattantInventory.
	 */
	public CombattantKit(Player player) 
	{
		// On défini les armures (bottes, jambières, plastron, casque)
		ItemStack armor[] = {new ItemStack(Material.IRON_BOOTS), new ItemStack(Material.IRON_LEGGINGS), new ItemStack(Material.IRON_CHESTPLATE), new ItemStack(Material.IRON_HELMET)};
		
		// Epée
		ItemStack sword = new ItemStack(Material.WOOD_SWORD);
		sword.addEnchantment(Enchantment.KNOCKBACK, 2);
		
		// On vide son inventaire pour. Que il reçois le kit
		player.getInventory().clear();
		
		// On lui donne ces armures et items
		player.getInventory().setArmorContents(armor);
		player.getInventory().addItem(sword);
	}
}
