/*
 * For each online player playing as archer, adds one experience point while below level 1 and,
 * from level 1, grants speed for 30 ticks at the lowest amplifier.
 */
package in.norvivan.javaware.task;

import in.norvivan.javaware.PvpClasses;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SprintLoadTask implements Runnable
{
	@Override
	public void run() 
	{
		// On boucle tous les joueurs
		for(Player player : Bukkit.getOnlinePlayers())
		{
			// On test si le joueur joue bien dans l'arène
			if(PvpClasses.config.getBoolean("arena.players." + player.getName() + ".playing") && "archer".equals(PvpClasses.config.getString("arena.players." + player.getName() + ".kit")))
			{
				if(player.getLevel() < 1)
				{
					player.giveExp(1);
				}
				
				// Tested after giveExp so speed can start in the run that reaches level 1.
				if(player.getLevel() >= 1)
				{
					PotionEffect effect = new PotionEffect(PotionEffectType.SPEED, 30, 0);
					// Passing true replaces an active speed effect, refreshing its duration.
					player.addPotionEffect(effect, true);
				}
			}
		}
	}
}
