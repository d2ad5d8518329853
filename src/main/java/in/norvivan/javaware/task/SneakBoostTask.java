package in.norvivan.javaware.task;

import in.norvivan.javaware.PvpClasses;

import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * For combattant players in the arena, sneaking adds one XP point per run until level 1 is
 * reached.
 */
public class SneakBoostTask extends TimerTask
{
	@Override
	public void run() 
	{
		// On boucle tous les joueurs
		for(Player player : Bukkit.getOnlinePlayers())
		{
			// On test si le joueur joue bien dans l'arène
			if(PvpClasses.config.getBoolean("arena.players." + player.getName() + ".playing") && "combattant".equals(PvpClasses.config.getString("arena.players." + player.getName() + ".kit")))
			{
				if(player.isSneaking() && player.getLevel() < 1)
				{
					player.giveExp(1);
				}
			}
		}
	}
}
