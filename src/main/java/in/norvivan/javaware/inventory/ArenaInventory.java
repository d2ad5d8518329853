/*
 * Holds one shared 45-slot rules menu and the static game flow of the arena. The static block
 * builds the icons and fills slot 0 (day/night), slot 1 (team/solo), 43 (stop) and 44 (start) from
 * the current config. The click listener maps each icon's material to changeTime, changeMode,
 * startGame or stopGame. These methods write arena.rules.*, arena.game.started and per-player keys
 * in PvpClasses.config and swap menu icons to match, so everyone viewing the one inventory sees
 * each change.
 */
package in.norvivan.javaware.inventory;

import in.norvivan.javaware.PvpClasses;
import in.norvivan.javaware.kit.ArcherKit;
import in.norvivan.javaware.kit.CombattantKit;
import in.norvivan.javaware.kit.WitchKit;
import in.norvivan.javaware.scoreboard.ArenaScoreboard;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ArenaInventory implements Listener {

	//LISTE DES INVENTAIRES
		public static Inventory inventoryArena;
	//LISTE DES ITEMS
		public static ItemStack dayIcon;
		public static ItemStack nightIcon;
		public static ItemStack stopIcon;
		public static ItemStack startIcon;
		public static ItemStack teamOnIcon;
		public static ItemStack teamOffIcon;
		
		
	//INITIALISATION DES MENUS
	static {
		 inventoryArena =  Bukkit.createInventory(null, 45, "Règles de l'arène");
		 dayIcon = new ItemStack(Material.DOUBLE_PLANT);
		 nightIcon = new ItemStack(Material.STAINED_GLASS_PANE);
		 // Both team icons use the clay material and differ only by durability and meta, so the
		 // click handler treats either one as the same toggle.
		 teamOnIcon = new ItemStack(Material.STAINED_CLAY);
		 teamOffIcon = new ItemStack(Material.STAINED_CLAY);
		 startIcon = new ItemStack(Material.NETHER_STAR);
		 stopIcon = new ItemStack(Material.BARRIER);
		 
		 //Icoone de jour.
		 ItemMeta dayMeta = dayIcon.getItemMeta();
		 dayMeta.setDisplayName("Jour");
		 ArrayList<String> dayLore = new ArrayList<>();
		 dayLore.add("Le combat en arène débutera le jour");
		 dayMeta.setLore(dayLore);
		 dayIcon.setItemMeta(dayMeta);
		 
		 //Icone de nuit
		 nightIcon.setDurability((short) 15);
		 ItemMeta nightMeta = nightIcon.getItemMeta();
		 nightMeta.setDisplayName("Nuit");
		 ArrayList<String> nightLore = new ArrayList<>();
		 nightLore.add("Le combat en arène débutera la nuit");
		 nightMeta.setLore(nightLore);
		 nightIcon.setItemMeta(nightMeta);
		 
		 //  Icone de team
		 teamOnIcon.setDurability((short) 5);
		 ItemMeta teamOnMeta = teamOnIcon.getItemMeta();
		 teamOnMeta.setDisplayName("En équipe");
		 ArrayList<String> teamOnLore = new ArrayList<>();
		 teamOnLore.add(ChatColor.DARK_GREEN + "Les équipes sont activées");
		 teamOnMeta.setLore(teamOnLore);
		 teamOnIcon.setItemMeta(teamOnMeta);
		 
		 // Icone solo
		 teamOffIcon.setDurability((short) 14);
		 ItemMeta teamOffMeta = teamOffIcon.getItemMeta();
		 teamOffMeta.setDisplayName("Solo");
		 ArrayList<String> teamOffLore = new ArrayList<>();
		 teamOffLore.add(ChatColor.RED + "Les équipes sont désactivées");
		 teamOffMeta.setLore(teamOffLore);
		 teamOffIcon.setItemMeta(teamOffMeta);
		 
		 //icone de lancer le combat
		 ItemMeta startMeta = startIcon.getItemMeta();
		 startMeta.setDisplayName("Lancer le combat");
		 ArrayList<String> startLore = new ArrayList<>();
		 startLore.add("Vérifiez d'être prêt");
		 startMeta.setLore(startLore);
		 startIcon.setItemMeta(startMeta);
		 
		 //icone d'arrêter le combat
		 ItemMeta stopMeta = stopIcon.getItemMeta();
		 stopMeta.setDisplayName("Arrêter le combat");
		 ArrayList<String> stopLore = new ArrayList<>();
		 stopLore.add("Arrêt forcer du combat");
		 stopMeta.setLore(stopLore);
		 stopIcon.setItemMeta(stopMeta);
		 
		 //Ajout des item cliquable.
		 //Temps jour/nuit
		 	String time = PvpClasses.config.getString("arena.rules.time");
		 	if(time.equals("night")) {
		 		inventoryArena.setItem(0, nightIcon);
		 	}else if(time.equals("day")) {
		 		inventoryArena.setItem(0, dayIcon);
		 	}
		 
		//mode équipe
		 boolean team = PvpClasses.config.getBoolean("arena.rules.team");
		 		 
		 if(team == false) {
		 	inventoryArena.setItem(1, teamOffIcon);
		 }else if(team == true) {
		 	inventoryArena.setItem(1, teamOnIcon);
		 }
		 
		 //lancement du combat
		 inventoryArena.setItem(43, stopIcon);
		 inventoryArena.setItem(44, startIcon);
	}
	
	//Change le mode de jeu (solo / équipe)	
	public static void changeMode() {
		// Flips the stored team flag and puts the matching icon in slot 1; for example, team true
		// becomes false and slot 1 shows Solo, and a second call restores the first state.
		boolean team = PvpClasses.config.getBoolean("arena.rules.team");
		if(team == true) {
			inventoryArena.setItem(1, teamOffIcon);
			PvpClasses.config.set("arena.rules.team", false);
		}else if (team == false) {
			inventoryArena.setItem(1, teamOnIcon);	
			PvpClasses.config.set("arena.rules.team", true);
		}
	}
	
	
	public static void startGame() {
		// Does nothing if a game is already flagged as started, so a second click on start cannot
		// zero the counters mid-game; otherwise every online player's kills and deads are zeroed,
		// queued or not.
		if(PvpClasses.config.getBoolean("arena.game.started") == false){
			PvpClasses.config.set("arena.game.started", true);
			for(Player player : Bukkit.getOnlinePlayers()) {
				PvpClasses.config.set("arena.players." + player.getName() + ".kills", 0);
				PvpClasses.config.set("arena.players." + player.getName() + ".deads", 0);
			}
			updateScoreboard();
			for(Player player : Bukkit.getOnlinePlayers()) {
				// Only players whose wantPlay is set and true enter the game: each is flagged
				// playing, has their level reset to 0 and gets their stored kit.
				if(PvpClasses.config.isSet("arena.players." + player.getName() + ".wantPlay") && PvpClasses.config.getBoolean("arena.players." + player.getName() + ".wantPlay") == true) {
					PvpClasses.config.set("arena.players." + player.getName() + ".playing", true);
					player.setLevel(0);
					//Init des kits.
					if(PvpClasses.config.isSet("arena.players." + player.getName() + ".kit")) {
						if("archer".equals(PvpClasses.config.getString("arena.players." + player.getName() + ".kit"))) {
							new ArcherKit(player); 
						}else if("combattant".equals(PvpClasses.config.getString("arena.players." + player.getName() + ".kit"))) {
							new CombattantKit(player);
						}else if("witch".equals(PvpClasses.config.getString("arena.players." + player.getName() + ".kit"))) {
							new WitchKit(player);
						}else {
							// A stored kit name other than the three known ones also gets the
							// witch kit.
							new WitchKit(player);
						}
					}else {
						// A queued player without a stored kit enters with an empty inventory and
						// no armour.
						player.getInventory().clear();
						player.getInventory().setArmorContents(null);
						player.sendMessage("Vous auriez du choisir un kit");
					}
					// The time rule is applied to each queued player's world on every pass of the
					// loop; a rule other than day or night leaves the time unchanged.
					if("day".equals(PvpClasses.config.getString("arena.rules.time"))) {
						player.getWorld().setTime(0L);
					}else if("night".equals(PvpClasses.config.getString("arena.rules.time"))){
						player.getWorld().setTime(500000L);
					}
				}
			}
		}
	}
	
	public static void stopGame() {
		// The started flag is cleared every time, even when no game was running.
		PvpClasses.config.set("arena.game.started", false);
		for(Player player : Bukkit.getOnlinePlayers()) {
			// Only players flagged playing get the main scoreboard back and have playing and
			// dataSaved cleared; wantPlay is kept, so they are admitted again at the next start.
			if(PvpClasses.config.getBoolean("arena.players." + player.getName() + ".playing") == true) {
				player.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
				PvpClasses.config.set("arena.players." + player.getName() + ".playing", false);
				PvpClasses.config.set("arena.players." + player.getName() + ".dataSaved", false);
		}
		}
		
	}
	
	/**
	 * Builds a new ArenaScoreboard for each online player whose wantPlay is set and true and shows
	 * it to them; other players keep their current scoreboard.
	 */
	public static void updateScoreboard() {
		for(Player player : Bukkit.getOnlinePlayers()) {
			if(PvpClasses.config.isSet("arena.players." + player.getName() + ".wantPlay") && PvpClasses.config.getBoolean("arena.players." + player.getName() + ".wantPlay") == true) {
				ArenaScoreboard board = new ArenaScoreboard(player);
				player.setScoreboard(board.getBoard());
			}
		}
	}
	/**
	 * Stores the time rule and puts the matching icon in slot 0; the click handler passes the
	 * opposite of the icon shown, so each click moves between day and night.
	 */
	public static void changeTime(String time) {
		PvpClasses.config.set("arena.rules.time", time);
		if(time == "day") {
			inventoryArena.setItem(0, dayIcon);
		}else if(time == "night"){
			inventoryArena.setItem(0, nightIcon);
		}
	}
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		ItemStack currentItem = event.getCurrentItem();
		Inventory inv = event.getInventory();
		// Only the menu with this title reacts, and every click inside it is cancelled so the
		// icons stay in place.
		if(inv.getName().equals(inventoryArena.getName())) {
			// The icon shows the current setting, so clicking day switches to night and clicking
			// night switches back. A click outside the window (no item) or in the player's own
			// inventory does nothing.
			if(currentItem == null || event.getRawSlot() >= inv.getSize()) {
				event.setCancelled(true);
			}else if(currentItem.getType() == Material.DOUBLE_PLANT) {
				event.setCancelled(true);
				changeTime("night");
			}else if(currentItem.getType() == Material.STAINED_GLASS_PANE) {
				event.setCancelled(true);
				changeTime("day");
			}else if(currentItem.getType() == Material.STAINED_CLAY) {
				event.setCancelled(true);
				changeMode();
			}else if(currentItem.getType() == Material.NETHER_STAR) {
				event.setCancelled(true);
				startGame();
			}else if(currentItem.getType() == Material.BARRIER) {
				event.setCancelled(true);
				stopGame();
			}else {
				event.setCancelled(true);
			}
		}
	}
}
