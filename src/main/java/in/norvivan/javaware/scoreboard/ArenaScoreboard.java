/*
 * Builds a new scoreboard for one player whose sidebar shows that player's kills and deaths, read
 * from PvpClasses.config once at construction; getBoard hands it out, so fresh counts need a new
 * instance.
 */
package in.norvivan.javaware.scoreboard;

import in.norvivan.javaware.PvpClasses;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class ArenaScoreboard
{
	private Scoreboard board = null;
	
	public ArenaScoreboard(Player player) 
	{
		final ScoreboardManager manager = Bukkit.getScoreboardManager();
		final Scoreboard scoreboard = manager.getNewScoreboard();
		
		// On init les objectifs
		Objective objective = scoreboard.registerNewObjective("Score", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		objective.setDisplayName("Récapitutalif");
		
		// Les scores
		Score kills = objective.getScore(ChatColor.BOLD + "Kills : " + ChatColor.RESET + ChatColor.GREEN + PvpClasses.config.getInt("arena.players." + player.getName() + ".kills"));
		// Counts are baked into the entry text; a missing key reads as 0.
		Score deads = objective.getScore(ChatColor.BOLD + "Morts : " + ChatColor.RESET + ChatColor.RED + PvpClasses.config.getInt("arena.players." + player.getName() + ".deads"));
		
		// On donne les scores
		kills.setScore(-1);
		// The sidebar sorts highest first, so -1 keeps kills above deaths.
		deads.setScore(-2);
		
		// On ajout cela au board
		this.board = scoreboard;
	}
	
	public Scoreboard getBoard()
	{
		return this.board;
	}
}
