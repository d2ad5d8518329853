/*
 * Bukkit plugin entry point that ties the other classes together. onEnable publishes the plugin
 * instance and its configuration through static fields, seeds defaults, registers the event
 * listeners and then adds the chat commands directly to the server's command map. onDisable
 * reverses this: it cancels EventListener's timer, stops the arena game and writes the
 * configuration to disk.
 */
package in.norvivan.javaware;

import in.norvivan.javaware.commands.AboutArenaCommand;
import in.norvivan.javaware.commands.AboutMeCommand;
import in.norvivan.javaware.commands.ArenaCommand;
import in.norvivan.javaware.commands.ECommand;
import in.norvivan.javaware.commands.KitCommand;
import in.norvivan.javaware.commands.QueueCommand;
import in.norvivan.javaware.inventory.ArcherInventory;
import in.norvivan.javaware.inventory.ArenaInventory;
import in.norvivan.javaware.inventory.CombattantInventory;
import in.norvivan.javaware.inventory.JoinInventory;
import in.norvivan.javaware.inventory.KitInventory;
import in.norvivan.javaware.inventory.WitchInventory;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PvpClasses extends JavaPlugin {

	/**
	 * Shared store for every arena setting and per-player "arena.players.<name>" entry that the
	 * listeners read and write; it stays null until onEnable runs.
	 */
	public static FileConfiguration config = null;
	public static PvpClasses instance = null;

	@Override
	public void onEnable() {
		// Must be set before EventListener is loaded, because loading it schedules a task with this
		// instance.
		instance = this;

		config = getConfig();

		//Message de bienvenue des le arriver d'un nouveau joueur
		config.addDefault("joinText", "Bienvenue %player%");

		// With "arena.game.started" defaulting to false, the combattant and witch abilities in
		// EventListener stay off until a game sets it to true.
		config.addDefault("arena.rules.time", "day");
		config.addDefault("arena.rules.team", false);
		config.addDefault("arena.game.started", false);
		
		getServer().getPluginManager().registerEvents(new EventListener(), this);
		getServer().getPluginManager().registerEvents(new JoinInventory(), this);
		getServer().getPluginManager().registerEvents(new ArenaInventory(), this);
		getServer().getPluginManager().registerEvents(new KitInventory(), this);
		getServer().getPluginManager().registerEvents(new ArcherInventory(), this);
		getServer().getPluginManager().registerEvents(new CombattantInventory(), this);
		getServer().getPluginManager().registerEvents(new WitchInventory(), this);

		// saveDefaultConfig only writes the bundled file when none exists, and copyDefaults makes
		// the later saveConfig also write the defaults added above.
		saveDefaultConfig();
		this.getConfig().options().copyDefaults(true);

		// Enregistre les commandes

		try {
			// The server's private commandMap field is read by reflection so that commands need no
			// plugin.yml entries. If any step fails, the stack trace is printed, and any commands
			// registered before the failure are kept.
			Field bukkitCommandMap = Bukkit.getServer().getClass().getDeclaredField("commandMap");
			bukkitCommandMap.setAccessible(true);
			CommandMap commandMap = (CommandMap) bukkitCommandMap.get(Bukkit.getServer());

			commandMap.register("arena", new ArenaCommand("arena"));
			commandMap.register("queue", new QueueCommand("queue"));
			commandMap.register("kit", new KitCommand("kit"));
			commandMap.register("aboutme", new AboutMeCommand("aboutme"));
			commandMap.register("aboutarena", new AboutArenaCommand("aboutarena"));
			commandMap.register("e", new ECommand("e"));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDisable() {
		
		// The Timer's thread ends with the plugin. The game is stopped before saving, so its final
		// changes are written.
		EventListener.timer.cancel();
		ArenaInventory.stopGame();
		saveConfig();
		
	}

}
