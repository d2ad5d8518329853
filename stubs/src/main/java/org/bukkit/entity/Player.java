// Stand-in for the Bukkit 1.8 API (stubs/), written for PvpClasses; not the real API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Statistic;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/** A player of the stand-in server. The plugin's Timer thread changes XP too, so the state is guarded by the player. */
public class Player implements LivingEntity, CommandSender {
	private static final double EYE_HEIGHT = 1.62;

	private final String name;
	private String displayName;
	private double health = 20;
	private int level;
	private int exp;
	private Location location;
	private boolean sneaking;
	private PlayerInventory inventory;
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<PotionEffectType, PotionEffect>(PotionEffectType.class);
	private Inventory openInventory;
	private Scoreboard scoreboard;
	private Player killer;
	private int playTicks;
	private Object[] savedData;
	private final List<String> messages = new ArrayList<String>();

	public Player(String name, Location spawn) {
		this.name = name;
		this.displayName = name;
		this.location = spawn.clone();
		this.inventory = new PlayerInventory(name);
		this.scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
	}

	public String getName() {
		return name;
	}

	public synchronized String getDisplayName() {
		return displayName;
	}

	public synchronized void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/** Prints the message as [NAME] text, colour codes stripped, and keeps it. */
	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
		receive(message);
	}

	/** Keeps a message (a broadcast, too) among those the player has seen. */
	public synchronized void receive(String message) {
		messages.add(ChatColor.stripColor(message));
	}

	public synchronized List<String> getMessages() {
		return new ArrayList<String>(messages);
	}

	/** Ops have every permission; other players have none of the plugin's. */
	@Override
	public boolean hasPermission(String permission) {
		return Bukkit.getServer().isOp(name);
	}

	public synchronized int getStatistic(Statistic statistic) {
		return playTicks;
	}

	public synchronized double getHealth() {
		return health;
	}

	public synchronized void setHealth(double health) {
		this.health = health;
	}

	public double getMaxHealth() {
		return 20;
	}

	public synchronized int getLevel() {
		return level;
	}

	public synchronized void setLevel(int level) {
		this.level = level;
	}

	public synchronized int getExp() {
		return exp;
	}

	/** The 1.8 rule below level 15: a level takes 7 + 2 x level points. */
	public synchronized void giveExp(int amount) {
		exp += amount;
		while (exp >= 7 + 2 * level) {
			exp -= 7 + 2 * level;
			level++;
		}
	}

	@Override
	public synchronized Location getLocation() {
		return location.clone();
	}

	public synchronized void teleport(Location location) {
		this.location = location.clone();
	}

	@Override
	public Location getEyeLocation() {
		return getLocation().add(new Location(location.getWorld(), 0, EYE_HEIGHT, 0));
	}

	public org.bukkit.World getWorld() {
		return location.getWorld();
	}

	/** The other online players within the box. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<Entity>();
		Location here = getLocation();
		for (Player other : Bukkit.getOnlinePlayers()) {
			Location there = other.getLocation();
			if (other != this && Math.abs(there.getX() - here.getX()) <= x && Math.abs(there.getY() - here.getY()) <= y
					&& Math.abs(there.getZ() - here.getZ()) <= z) {
				nearby.add(other);
			}
		}
		return nearby;
	}

	/** The world is all air: the block range away along the view. */
	public Block getTargetBlock(HashSet<Byte> transparent, int range) {
		Location eye = getEyeLocation();
		Location end = eye.getDirection().multiply(range).toLocation(eye.getWorld()).add(eye);
		return new Block(new Location(eye.getWorld(), Math.floor(end.getX()), Math.floor(end.getY()), Math.floor(end.getZ())));
	}

	public synchronized boolean isSneaking() {
		return sneaking;
	}

	public synchronized void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public synchronized PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return getInventory().getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		getInventory().setItemInHand(item);
	}

	/** true replaces an effect of the same type. */
	public synchronized boolean addPotionEffect(PotionEffect effect, boolean force) {
		if (!force && effects.containsKey(effect.getType())) {
			return false;
		}
		effects.put(effect.getType(), effect);
		return true;
	}

	public synchronized Map<PotionEffectType, PotionEffect> getActivePotionEffects() {
		return new EnumMap<PotionEffectType, PotionEffect>(effects);
	}

	/** Prints the title and the items by slot. */
	public void openInventory(Inventory inventory) {
		synchronized (this) {
			openInventory = inventory;
		}
		System.out.println(name + " opens \"" + inventory.getName() + "\"");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot).getType() != org.bukkit.Material.AIR) {
				System.out.println("  slot " + slot + ": " + inventory.getItem(slot));
			}
		}
	}

	public synchronized void closeInventory() {
		openInventory = null;
	}

	public synchronized Inventory getOpenInventory() {
		return openInventory;
	}

	public synchronized Scoreboard getScoreboard() {
		return scoreboard;
	}

	public synchronized void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public synchronized Player getKiller() {
		return killer;
	}

	public synchronized void setKiller(Player killer) {
		this.killer = killer;
	}

	/** Keeps a copy of location, health, level, XP and inventory. */
	public synchronized void saveData() {
		savedData = new Object[] {location.clone(), health, level, exp, inventory.copy()};
	}

	/** Puts back what saveData kept. */
	public synchronized void loadData() {
		if (savedData != null) {
			location = ((Location) savedData[0]).clone();
			health = (Double) savedData[1];
			level = (Integer) savedData[2];
			exp = (Integer) savedData[3];
			inventory = ((PlayerInventory) savedData[4]).copy();
		}
	}

	/** One game tick online: play time, and effects counted down. */
	public synchronized void tick() {
		playTicks++;
		for (PotionEffect effect : new ArrayList<PotionEffect>(effects.values())) {
			if (effect.getDuration() <= 1) {
				effects.remove(effect.getType());
			} else {
				effects.put(effect.getType(), new PotionEffect(effect.getType(), effect.getDuration() - 1, effect.getAmplifier()));
			}
		}
	}
}
