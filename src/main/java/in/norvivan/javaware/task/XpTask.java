package in.norvivan.javaware.task;

import in.norvivan.javaware.PvpClasses;

import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Witch players in the arena gain one XP point per run until they reach level 1.
 */
public class XpTask extends TimerTask
{
	@Override
	public void run() 
	{
		// On boucle tous les joueurs
		for(Player player : Bukkit.getOnlinePlayers())
		{
			// On test si le joueur joue bien dans l'arène
			if(PvpClasses.config.getBoolean("arena.players." + player.getName() + ".playing") && "witch".equals(PvpClasses.config.getString("arena.players." + player.getName() + ".kit")))
			{
				if(player.getLevel() < 1)
				{
					player.giveExp(1);
				}
			}
		}
	}
}
