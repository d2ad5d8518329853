// Stand-in for a Minecraft 1.8 server running the Bukkit API (stubs/), written for PvpClasses; not a real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.yaml.snakeyaml.Yaml;

/**
 * The host: loads the plugin named by plugin.yml, keeps the players, and turns console lines into their actions.
 * Each line prints what it caused: messages, menus, and the changes to the players and to the plugin's config.
 */
public class Server {
	private static final String[] ARMOUR = {"boots", "leggings", "chestplate", "helmet"};

	/** Read by the plugin through reflection, under this name. */
	private final CommandMap commandMap = new CommandMap();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final List<Player> online = new ArrayList<Player>();
	private final Set<String> ops = new HashSet<String>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final org.bukkit.scoreboard.ScoreboardManager scoreboardManager = new org.bukkit.scoreboard.ScoreboardManager();
	private final World world = new World("world");
	private final Location spawn = new Location(world, 0, 64, 0);
	private int maxPlayers = 20;
	private JavaPlugin plugin;

	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println("[console] " + ChatColor.stripColor(message));
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public static void main(String[] args) throws Exception {
		Server server = start(new File(args.length > 0 ? args[0] : "."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				System.out.println("> " + line.trim());
				server.console(line.trim());
			}
		}
		server.stop();
		System.exit(0);
	}

	/** Reads plugin.yml from the classpath, creates its main class and enables it with plugins/NAME/ as its folder. */
	public static Server start(File folder) throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		Map<?, ?> description;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		server.plugin.init(server, new File(folder, "plugins/" + description.get("name")));
		System.out.println("Enabling " + description.get("name") + " " + description.get("version"));
		server.plugin.onEnable();
		return server;
	}

	public void stop() {
		System.out.println("Disabling the plugin");
		plugin.onDisable();
	}

	public synchronized List<Player> getOnlinePlayers() {
		return new ArrayList<Player>(online);
	}

	/** A player who has joined once, online or not; null for others. */
	public synchronized Player getPlayer(String name) {
		// Returns players who have quit too and matches only the exact name, unlike Bukkit, whose
		// getPlayer looks only at online players and accepts a name prefix.
		return players.get(name);
	}

	public synchronized boolean isOp(String name) {
		return ops.contains(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public org.bukkit.scoreboard.ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public World getWorld() {
		return world;
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public void broadcastMessage(String message) {
		System.out.println("[broadcast] " + ChatColor.stripColor(message));
		for (Player player : getOnlinePlayers()) {
			player.receive(message);
		}
	}

	/** Acts on one console line, then prints what it changed. */
	public void console(String line) {
		Map<String, Map<String, String>> before = new LinkedHashMap<String, Map<String, String>>();
		for (Player player : getOnlinePlayers()) {
			before.put(player.getName(), state(player));
		}
		Map<String, Object> config = plugin.getConfig().getValues();
		long time = world.getTime();
		try {
			act(line.split(" "), line);
		} catch (RuntimeException e) {
			System.out.println("error: " + e);
		}
		for (Player player : getOnlinePlayers()) {
			Map<String, String> was = before.get(player.getName());
			if (was != null) {
				Map<String, String> now = state(player);
				printChanges(player.getName() + " ", was, now);
			}
		}
		Map<String, String> configWas = new LinkedHashMap<String, String>(), configNow = new LinkedHashMap<String, String>();
		config.forEach((key, value) -> configWas.put(key, String.valueOf(value)));
		plugin.getConfig().getValues().forEach((key, value) -> configNow.put(key, String.valueOf(value)));
		printChanges("config ", configWas, configNow);
		if (world.getTime() != time) {
			System.out.println("world time: " + world.getTime());
		}
	}

	private static void printChanges(String prefix, Map<String, String> was, Map<String, String> now) {
		for (Map.Entry<String, String> entry : now.entrySet()) {
			if (!entry.getValue().equals(was.get(entry.getKey()))) {
				System.out.println(prefix + entry.getKey() + ": " + entry.getValue());
			}
		}
		for (String key : was.keySet()) {
			if (!now.containsKey(key)) {
				System.out.println(prefix + key + ": (none)");
			}
		}
	}

	private void act(String[] words, String line) {
		switch (words[0]) {
		case "join":
			join(words[1]);
			return;
		case "quit":
			synchronized (this) {
				online.remove(players.get(words[1]));
			}
			System.out.println(words[1] + " left");
			return;
		case "max":
			maxPlayers = Integer.parseInt(words[1]);
			System.out.println("max players: " + maxPlayers);
			return;
		case "ping":
			ServerListPingEvent ping = call(new ServerListPingEvent(getOnlinePlayers().size(), maxPlayers));
			System.out.println("ping: " + ping.getNumPlayers() + "/" + ping.getMaxPlayers());
			return;
		case "op":
			synchronized (this) {
				ops.add(words[1]);
			}
			System.out.println(words[1] + " is op");
			return;
		case "wait":
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				tick();
			}
			return;
		case "show":
			state(players.get(words[1])).forEach((key, value) -> System.out.println(words[1] + " " + key + ": " + value));
			System.out.println("world time: " + world.getTime());
			return;
		case "console":
			commandMap.dispatch(console, line.substring("console /".length()));
			return;
		default:
			Player player = getPlayer(words[0]);
			if (player == null || !getOnlinePlayers().contains(player)) {
				System.out.println("No player " + words[0] + " online");
			} else if (words[1].startsWith("/")) {
				if (!commandMap.dispatch(player, line.substring(words[0].length() + 2))) {
					System.out.println(words[1] + " returned false");
				}
			} else {
				act(player, words);
			}
		}
	}

	private void act(Player player, String[] words) {
		String name = player.getName();
		switch (words[1]) {
		case "click":
			click(player, Integer.parseInt(words[2]));
			return;
		case "hold":
			player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
			return;
		case "use":
			System.out.println(name + " uses " + player.getItemInHand());
			call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
			return;
		case "sneak":
			player.setSneaking("on".equals(words[2]));
			return;
		case "tp":
			float yaw = words.length > 5 ? Float.parseFloat(words[5]) : 0, pitch = words.length > 6 ? Float.parseFloat(words[6]) : 0;
			player.teleport(at(words, yaw, pitch));
			return;
		case "walk":
			Location from = player.getLocation();
			if (call(new PlayerMoveEvent(player)).isCancelled()) {
				System.out.println(name + " walk: cancelled");
			} else {
				player.teleport(at(words, from.getYaw(), from.getPitch()));
			}
			return;
		case "hit":
			Player target = getPlayer(words[2]);
			EntityDamageByEntityEvent hit = call(new EntityDamageByEntityEvent(player, target, words.length > 3 ? Double.parseDouble(words[3]) : 1));
			if (hit.isCancelled()) {
				System.out.println(name + " hit: cancelled");
				return;
			}
			System.out.println(name + " hits " + target.getName() + " for " + hit.getDamage());
			// The event's damage comes off health as it is, while a real server also reduces it
			// for armour.
			target.setHealth(Math.max(0, target.getHealth() - hit.getDamage()));
			if (target.getHealth() <= 0) {
				die(target, player);
			}
			return;
		case "die":
			die(player, null);
			return;
		case "shoot":
			if (player.getItemInHand().getType() != Material.BOW) {
				System.out.println(name + " holds no bow");
			} else {
				System.out.println(name + " shoot: " + (call(new EntityShootBowEvent(player)).isCancelled() ? "cancelled" : "went through"));
			}
			return;
		case "drop":
			boolean dropped = !call(new PlayerDropItemEvent(player)).isCancelled();
			if (dropped) {
				// The held item just vanishes; a real server drops it into the world as an item
				// entity.
				player.setItemInHand(null);
			}
			System.out.println(name + " drop: " + (dropped ? "went through" : "cancelled"));
			return;
		case "pickup":
			outcome(name + " pickup", new PlayerPickupItemEvent(player));
			return;
		case "break":
			outcome(name + " break", new BlockBreakEvent(player));
			return;
		case "place":
			outcome(name + " place", new BlockPlaceEvent(player));
			return;
		default:
			System.out.println("Unknown action " + words[1]);
		}
	}

	/** The place that words 2 to 4 of a line (X Y Z) name. */
	private Location at(String[] words, float yaw, float pitch) {
		return new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), yaw, pitch);
	}

	private <T extends Event> T call(T event) {
		return pluginManager.callEvent(event);
	}

	private void outcome(String what, Event event) {
		System.out.println(what + ": " + (call(event).isCancelled() ? "cancelled" : "went through"));
	}

	/** Login (KICK_FULL when full, kicked unless a listener allows it), then join with the plain name. */
	private void join(String name) {
		Player player;
		synchronized (this) {
			player = players.get(name);
			if (player == null) {
				player = new Player(name, spawn);
				players.put(name, player);
			}
		}
		if (getOnlinePlayers().contains(player)) {
			System.out.println(name + " is already online");
			return;
		}
		PlayerLoginEvent login = call(new PlayerLoginEvent(player, getOnlinePlayers().size() >= maxPlayers ? PlayerLoginEvent.Result.KICK_FULL : PlayerLoginEvent.Result.ALLOWED));
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			System.out.println(name + " kicked: " + login.getResult());
			return;
		}
		player.setDisplayName(name);
		synchronized (this) {
			online.add(player);
		}
		System.out.println(name + " joined");
		call(new PlayerJoinEvent(player));
	}

	/**
	 * Not cancelled, the item moves into the player's inventory. SLOT -999 is outside the window (no
	 * item); from the menu's size on, SLOT is in the player's own inventory (nothing moves there).
	 */
	private void click(Player player, int slot) {
		Inventory inventory = player.getOpenInventory();
		if (inventory == null) {
			System.out.println(player.getName() + " has no inventory open");
			return;
		}
		boolean inMenu = slot >= 0 && slot < inventory.getSize();
		ItemStack item = slot == -999 ? null : inMenu ? inventory.getItem(slot) : player.getInventory().getItem(slot - inventory.getSize());
		if (call(new InventoryClickEvent(player, inventory, slot, item)).isCancelled()) {
			System.out.println(player.getName() + " click " + slot + ": cancelled");
		} else if (!inMenu) {
			System.out.println(player.getName() + " click " + slot + ": went through");
		} else {
			inventory.setItem(slot, null);
			player.getInventory().addItem(item);
			System.out.println(player.getName() + " click " + slot + ": " + item + " taken");
		}
		if (inMenu && !inventory.getItem(slot).toString().equals(item.toString())) {
			System.out.println("\"" + inventory.getName() + "\" slot " + slot + ": " + inventory.getItem(slot));
		}
	}

	/** The event may keep the inventory; the level drops to 0; respawn at spawn with full health. */
	private void die(Player player, Player killer) {
		player.setKiller(killer);
		System.out.println(player.getName() + " died" + (killer != null ? ", killed by " + killer.getName() : ""));
		if (!call(new PlayerDeathEvent(player)).getKeepInventory()) {
			player.getInventory().clear();
			player.getInventory().setArmorContents(null);
		}
		// The level is always lost and the player is back at spawn at once, while Bukkit lets the
		// death event keep the level and respawns the player only when the client asks.
		player.setLevel(0);
		player.teleport(spawn);
		player.setHealth(player.getMaxHealth());
	}

	/** One tick of 50 ms: the scheduled tasks, play time and effects. */
	public void tick() {
		// Time passes only when a wait line calls this, with tasks run on the caller's thread,
		// whereas a real server ticks on its own main thread without pause.
		scheduler.tick();
		for (Player player : getOnlinePlayers()) {
			player.tick();
		}
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** What show prints of a player, and what the console compares before and after a line. */
	private static Map<String, String> state(Player player) {
		Map<String, String> state = new LinkedHashMap<String, String>();
		state.put("display name", ChatColor.stripColor(player.getDisplayName()));
		state.put("health", player.getHealth() + "/" + player.getMaxHealth());
		state.put("level", player.getLevel() + ", xp " + player.getExp());
		state.put("location", player.getLocation().toString());
		state.put("sneaking", String.valueOf(player.isSneaking()));
		state.put("hand", "slot " + player.getInventory().getHeldItemSlot() + ": " + player.getItemInHand());
		for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
			if (player.getInventory().getItem(slot).getType() != Material.AIR) {
				state.put("slot " + slot, player.getInventory().getItem(slot).toString());
			}
		}
		ItemStack[] armour = player.getInventory().getArmorContents();
		for (int i = 0; i < 4; i++) {
			state.put(ARMOUR[i], Objects.toString(armour[i], "-"));
		}
		for (PotionEffect effect : player.getActivePotionEffects().values()) {
			state.put("effect " + effect.getType(), "amplifier " + effect.getAmplifier());
		}
		state.put("open inventory", player.getOpenInventory() == null ? "-" : player.getOpenInventory().getName());
		Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		state.put("sidebar", sidebar == null ? "-" : sidebar.getDisplayName());
		if (sidebar != null) {
			for (Score score : sidebar.getScores()) {
				state.put("sidebar " + ChatColor.stripColor(score.getEntry()), String.valueOf(score.getScore()));
			}
		}
		return state;
	}
}
