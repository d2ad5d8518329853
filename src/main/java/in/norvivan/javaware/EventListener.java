package in.norvivan.javaware;

import in.norvivan.javaware.inventory.ArenaInventory;
import in.norvivan.javaware.kit.TargetPlayer;
import in.norvivan.javaware.task.SneakBoostTask;
import in.norvivan.javaware.task.SprintLoadTask;
import in.norvivan.javaware.task.UnFrozeTask;
import in.norvivan.javaware.task.XpTask;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Handles the arena rules for all players. Player level serves as the kit charge: 1 or more means
 * charged, and using an ability sets it back to 0.
 */
public class EventListener implements Listener {

	/**
	 * Holds the names of frozen players, not Player objects. onPlayerMove checks it on every move.
	 */
	public static Set<String> frozen = new HashSet<String>();
	/**
	 * A java.util.Timer runs its tasks one after another on a single background thread, not on the
	 * server thread. PvpClasses.onDisable cancels it, which ends that thread.
	 */
	static Timer timer = new Timer();
	
	
	
	static{//instancier tout les timers
		// This runs once, when the class is first loaded by registerEvents in onEnable. That
		// happens after PvpClasses.instance is set, which the scheduler call needs. The periods
		// are 750 ms, 1500 ms and 20 ticks.
		timer.schedule(new XpTask(), 0,750);
		timer.schedule(new SneakBoostTask(), 0,1500);
		Bukkit.getScheduler().scheduleSyncRepeatingTask(PvpClasses.instance, new SprintLoadTask(), 0,20);
	}


	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {//A la connection d'un joueur
		e.getPlayer().setDisplayName("Retard "+e.getPlayer().getDisplayName());//Change le nom du joueur
		// A count of 0 means no play time has been recorded yet, so this is taken as the first
		// join.
		int time = e.getPlayer().getStatistic(Statistic.PLAY_ONE_TICK);//Récupère le temps en ticks du joueur

		if (time == 0) {//Si c'est sa premiere connexion
			String message = PvpClasses.config.getString("joinText");//Récupère le message dans le fichier de config
			// The text is split on single spaces. The placeholder is replaced only when it stands
			// as a whole word, in any case, so "%player%!" is left as is.
			String[] splited = message.split(" ");

			for (int i = 0; i < splited.length; i++) {
				if (splited[i].equalsIgnoreCase("%player%")) {
					splited[i] = e.getPlayer().getDisplayName();
				}
			}

			// Each word gets a space after it. "Bienvenue %player%" becomes "Bienvenue Name " with
			// a trailing space.
			String finalMsg = "";
			for (String str : splited) {
				finalMsg += str;
				finalMsg += " ";
			}

			Bukkit.broadcastMessage(finalMsg);
		}
	}

	@EventHandler
	public void onPlayerLoginEvent(PlayerLoginEvent event) {//Si un joueur veux se connecter
		// Only the server-full kick is lifted. Other refusals stand.
		if (event.getResult() == PlayerLoginEvent.Result.KICK_FULL) {//mais que le serveur et plein
			event.allow();//on laisse passé
		}
	}
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event){
		
		if (PvpClasses.config.isSet("arena.players."+event.getEntity().getName()+".playing") && PvpClasses.config.getBoolean("arena.players."+event.getEntity().getName()+".playing")){//Si c'est un joueur de l'arene
			event.setKeepInventory(true);//on garde la stuff
			// getInt returns 0 for a missing path, so a first death stores 1.
			PvpClasses.config.set("arena.players."+event.getEntity().getName()+".deads", PvpClasses.config.getInt("arena.players."+event.getEntity().getName()+".deads")+1);//incremente les morts du joueur
			// The killer is null when the death was not caused by a player.
			if (event.getEntity().getKiller() != null){
				PvpClasses.config.set("arena.players."+event.getEntity().getKiller().getName()+".kills", PvpClasses.config.getInt("arena.players."+event.getEntity().getKiller().getName()+".kills")+1);//incremente les kills du killeur
			}
			ArenaInventory.updateScoreboard();//Actualise le scorboard
		}
		
	}
	
	@EventHandler
	public void onPlayerDamage(EntityDamageByEntityEvent event){

		if (event.getDamager() instanceof Player){
			
			Player player = (Player) event.getDamager();
			
			if (PvpClasses.config.getBoolean("arena.game.started")){
				// Any level of 1 or more adds a flat 2 damage and uses up the whole charge.
				if ("combattant".equals(PvpClasses.config.getString("arena.players."+player.getName()+".kit")) && player.getLevel() >= 1){//Si c'est un combattant en plein chargement
					event.setDamage(event.getDamage()+2);//on ajoute des degats au coup
					player.setLevel(0);//on remet le chargement a 0.
				}
			}
			
		}
		
		
	}
	
	@EventHandler
	public void onPlayerRightClick(PlayerInteractEvent event){
		
		Player player  = event.getPlayer();
		ItemStack itemClicked = event.getPlayer().getItemInHand();

		if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK){//Si clique n'importe où
			
			if (PvpClasses.config.getBoolean("arena.game.started")){//Si la partie à commencé
				if ("witch".equals(PvpClasses.config.getString("arena.players."+player.getName()+".kit"))){//Si le joueur est une sorcière
					// The tear works only at level exactly 1. Higher levels do nothing.
					if (itemClicked.getType() == Material.GHAST_TEAR && player.getLevel() == 1){//Si c'est une larme de fantome et qu'il est chargé
							//Algorithme qui va permettre de detecter si le joueur ciblé ce trouve dans son champ de vision.
							Set<Player> joueursVises = new HashSet<Player>();

					        for (LivingEntity entity : TargetPlayer.entitiesInLineOfSight(player, 30)){//On parcourt les joueur compris dan le champ de vision du sorcier
					            if (entity instanceof Player){
					            
					            	joueursVises.add((Player)entity);
					            
					            }
					        }
					        
					        for(Player pVise : joueursVises){ //On parcourt les joueurs ciblé  
					        	
					        	if(itemClicked.getType() == Material.GHAST_TEAR){//Verification de securité
					        		frozen.add(pVise.getName());//on gele le joueur
						        	// This runs only if a player was targeted. With no target in
						        	// sight, the charge is kept.
						        	player.setLevel(0);//reinitialisation du chargement.
						        	// Each target gets its own release 2000 ms later, run on the
						        	// Timer thread.
						        	timer.schedule(new UnFrozeTask(pVise.getName()), 2000);//On libere le joueur dans 2 secondes
					        	}
					        }
					        
					        return;//on arrete l'execution de la methode.
					        
					}else if(itemClicked.getType() == Material.POTION){//Si c'est une potion de soin

						// The whole stack in hand is removed, whatever the potion type. Health
						// rises by 8 and is capped at the maximum: 15 of 20 becomes 20, 10 becomes
						// 18.
						player.getInventory().setItemInHand(null);
			        	if (player.getHealth()+8.0 > player.getMaxHealth()){
			        		player.setHealth(player.getMaxHealth());
			        	}else{
			        		player.setHealth(player.getHealth()+8.0);
			        	}
						
					}else if (itemClicked.getType() == Material.BOOK){//Si c'est un livre
						
						// Makes sure the flag exists before it is read.
						if (!PvpClasses.config.isSet("arena.players."+player.getName()+".dataSaved")){//Ligne pour eviter les bug-out
							PvpClasses.config.set("arena.players."+player.getName()+".dataSaved",false);
						}
						
						
						// The first charged use saves the state. The next charged use restores it
						// and takes the book.
						if (player.getLevel() == 1){//Si le livre est chargé
							
							if (PvpClasses.config.getBoolean("arena.players."+player.getName()+".dataSaved")){//Si une position est déja sauvegardée
								player.loadData();//on charge la position
								PvpClasses.config.set("arena.players."+player.getName()+".dataSaved", false);//on signale qu'il n'y a plus de position sauvegardée
								player.setItemInHand(null);//on enleve le livre
								
							}else if (!PvpClasses.config.getBoolean("arena.players."+player.getName()+".dataSaved")){//Si il n'y a pas de position sauvegaredé
								player.saveData();//on la sauvegarde
								player.sendMessage(ChatColor.GREEN+"Position sauvegardée");
								PvpClasses.config.set("arena.players."+player.getName()+".dataSaved", true);//on signale que l'on a sauvegar la position
							
							}
							
							// Both paths use up the charge.
							player.setLevel(0);//on recharge le livre
							
						}
						
						
					}
					
				}
			}
			
		}
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event){
		
		if (frozen.contains(event.getPlayer().getName())){
			// Cancelling puts the player back where they were. The method goes on, so saturation
			// still applies.
			event.setCancelled(true);
		}
		
		// Only players in a running game get saturation: 100 ticks at amplifier 5, replacing any
		// current effect on each move.
		if (PvpClasses.config.isSet("arena.players."+event.getPlayer().getName()+".playing") && PvpClasses.config.getBoolean("arena.players."+event.getPlayer().getName()+".playing")){//si c'est un joueur
			event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, 100, 5), true);
		}
		
	}
	
	@EventHandler
	public void onPlayerDrop(PlayerDropItemEvent event){
		
		// Arena players cannot drop, pick up, break or place anything, as in the three handlers
		// below.
		if (PvpClasses.config.isSet("arena.players."+event.getPlayer().getName()+".playing") && PvpClasses.config.getBoolean("arena.players."+event.getPlayer().getName()+".playing")){//Si c'est un joueur de l'arene
			event.setCancelled(true);
		}
		
	}
	
	@EventHandler
	public void onPlayerPickUp(PlayerPickupItemEvent event){
		
		if (PvpClasses.config.isSet("arena.players."+event.getPlayer().getName()+".playing") && PvpClasses.config.getBoolean("arena.players."+event.getPlayer().getName()+".playing")){//Si c'est un joueur de l'arene
			event.setCancelled(true);
		}
		
	}
	
	@EventHandler
	public void onPlayerBreakBlock(BlockBreakEvent event){
		if (PvpClasses.config.isSet("arena.players."+event.getPlayer().getName()+".playing") && PvpClasses.config.getBoolean("arena.players."+event.getPlayer().getName()+".playing")){//Si c'est un joueur de l'arene
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlayerPlaceBlock(BlockPlaceEvent event){
		if (PvpClasses.config.isSet("arena.players."+event.getPlayer().getName()+".playing") && PvpClasses.config.getBoolean("arena.players."+event.getPlayer().getName()+".playing")){//Si c'est un joueur de l'arene
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onServerMaxPlayer(ServerListPingEvent event){
	// The server list then shows 999 as the maximum, which matches lifting the full-server kick.
	event.setMaxPlayers(999);
	
	
	}
	
	@EventHandler
	public void onPlayerShotArrow(EntityShootBowEvent event){
		
		if (event.getEntity() instanceof Player){
			
			Player player = (Player) event.getEntity();
			
			// Every shot empties an archer's charge. A missing playing key reads as false.
			if (PvpClasses.config.getBoolean("arena.players."+player.getName()+".playing") && "archer".equals(PvpClasses.config.getString("arena.players."+player.getName()+".kit"))){//si c'est un archer dans l'arene
				player.setLevel(0);
			}
			
		}
		
	}
	
}
