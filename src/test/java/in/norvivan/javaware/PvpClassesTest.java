/*
 * Drives the plugin end to end through the server's console lines. The plugin is enabled once for
 * the whole class in a temporary folder, with Op joined and made operator, and each test joins its
 * own named players. The helpers turn menu steps into clicks: queue slot 0 toggles the queue, kit
 * list slots 0 to 2 open a kit menu whose slot 35 confirms it, and arena slots 44 and 43 start and
 * stop the combat. Players and config entries outlive each test, so each test uses its own names
 * and the combat is stopped after every test. The test that disables the plugin carries the
 * highest order.
 */
package in.norvivan.javaware;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * Le plugin est chargé une fois, comme le serveur stand-in le charge ; chaque test a ses propres joueurs
 * et agit par les lignes de la console. L'arrêt du plugin vient en dernier.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PvpClassesTest {

	@TempDir
	static Path folder;
	static Server server;

	@BeforeAll
	static void enable() throws Exception {
		server = Server.start(folder.toFile());
		// Op must stay online and be operator: startGame and stopGame send /arena as Op, while
		// arenaMenuNeedsPermissionAndTogglesRules shows that another player is refused.
		run("join Op", "op Op");
	}

	static void run(String... lines) {
		for (String line : lines) {
			// The console catches a runtime error raised by a line and prints it instead of
			// failing the test, so assertions must check the effects.
			server.console(line);
		}
	}

	static Player join(String name) {
		run("join " + name);
		// getPlayer also returns someone who was kicked or has quit, so a non-null result does not
		// prove the join worked.
		return server.getPlayer(name);
	}

	/** Rejoint la file, et choisit le kit du slot donné du menu des kits (-1 : aucun). */
	static Player queued(String name, int kit) {
		Player player = join(name);
		// Slot 0 toggles the wish to play, so queuing the same name twice takes it out again.
		run(name + " /queue", name + " click 0");
		if (kit >= 0) {
			// Slot 35 of the opened kit menu confirms the choice; kit slots 0, 1 and 2 are stored
			// as archer, combattant and witch.
			run(name + " /kit", name + " click " + kit, name + " click 35");
		}
		return player;
	}

	static void startGame() {
		run("Op /arena", "Op click 44");
	}

	/** Un test qui échoue ne laisse pas le combat lancé aux suivants. */
	@AfterEach
	void endGame() {
		// The stop click also runs after tests that never started a combat.
		stopGame();
	}

	/** Arrête le combat, puis les joueurs partent. */
	static void stopGame(String... leaving) {
		run("Op /arena", "Op click 43");
		for (String name : leaving) {
			// quit only takes the player off the online list; the player record and its config
			// entries stay.
			run("quit " + name);
		}
	}

	static String sidebar(Player player) {
		Objective objective = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		// Gives the title followed by each score entry with its § codes removed, each after a
		// space, e.g. "Récapitutalif Kills : 0 Morts : 0"; null when no sidebar objective is
		// shown.
		return objective == null ? null : objective.getDisplayName() + objective.getScores().stream().map(s -> " " + s.getEntry().replaceAll("\u00a7.", "")).reduce("", String::concat);
	}

	/** Un clic hors de la fenêtre du menu ouvert : aucun item. */
	static boolean outsideClickCancelled(Player player) {
		// Slot -999 with a null item is a click outside the window; the result tells whether the
		// plugin cancelled it.
		return server.getPluginManager().callEvent(new InventoryClickEvent(player, player.getOpenInventory(), -999, null)).isCancelled();
	}

	static boolean flag(String name, String key) {
		return PvpClasses.config.getBoolean("arena.players." + name + "." + key);
	}

	/**
	 * Disabling here stops the plugin for good, so this test takes the highest order; it also
	 * checks the defaults written at enable.
	 */
	@Test
	@Order(Integer.MAX_VALUE)
	void enableWritesDefaultsAndDisableSavesPlayers() throws Exception {
		assertEquals("Bienvenue %player%", PvpClasses.config.getString("joinText"));
		assertEquals("day", PvpClasses.config.getString("arena.rules.time"));
		File file = folder.resolve("plugins/PvpClasses/config.yml").toFile();
		assertTrue(file.exists());
		queued("Dis", 0);
		startGame();
		// Starting the combat leaves a thread named Timer-..., the name java.util.Timer gives its
		// threads, and get throws if there is none; after stop, the thread must end within two
		// seconds.
		Thread timer = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).findFirst().get();
		server.stop();
		timer.join(2000);
		assertFalse(timer.isAlive());
		// Reading the file back shows that disabling saved Dis's queue wish and kit, while
		// clearing the started and playing flags.
		FileConfiguration saved = new FileConfiguration();
		saved.load(file);
		assertFalse(saved.getBoolean("arena.game.started"));
		assertTrue(saved.getBoolean("arena.players.Dis.wantPlay"));
		assertEquals("archer", saved.getString("arena.players.Dis.kit"));
		assertFalse(saved.getBoolean("arena.players.Dis.playing"));
		run("quit Dis");
	}

	@Test
	void joinPrefixesAndWelcomesOnce() {
		Player player = join("Jo");
		assertEquals("Retard Jo", player.getDisplayName());
		// The expected welcome ends with a space.
		assertTrue(player.getMessages().contains("Bienvenue Retard Jo "));
		// Rejoining must neither add the prefix again nor repeat the welcome; wait 1 runs one tick
		// first.
		run("wait 1", "quit Jo", "join Jo");
		assertEquals("Retard Jo", player.getDisplayName());
		assertEquals(1, player.getMessages().stream().filter(m -> m.startsWith("Bienvenue")).count());
	}

	@Test
	void welcomeReplacesOnlyWholeWords() {
		// The expected text shows %PLAYER% replaced despite its case, while %player%! is kept
		// because the mark makes it another word.
		PvpClasses.config.set("joinText", "Salut %PLAYER% %player%!");
		Player player = join("Ju");
		// Removing the key right after the join keeps this text out of later joins.
		PvpClasses.config.set("joinText", null);
		assertTrue(player.getMessages().contains("Salut Retard Ju %player%! "));
	}

	@Test
	void fullServerLetsInAndShows999() {
		run("max 1");
		// With at least Op online and a limit of 1, the login arrives as full; the plugin still
		// lets Full in.
		join("Full");
		run("max 20");
		assertTrue(server.getOnlinePlayers().contains(server.getPlayer("Full")));
		// A ping showing 1 of 20 players gets 999 as the maximum from the plugin.
		assertEquals(999, server.getPluginManager().callEvent(new ServerListPingEvent(1, 20)).getMaxPlayers());
	}

	@Test
	void queueTogglesWantPlay() {
		Player player = join("Qu");
		run("Qu /queue");
		assertEquals("Gestionnaire de la queue", player.getOpenInventory().getName());
		run("Qu click 0");
		assertTrue(flag("Qu", "wantPlay"));
		// The item in slot 0 changes durability with the state: 14 while queued, 5 while not.
		assertEquals(14, player.getOpenInventory().getItem(0).getDurability());
		run("Qu click 0");
		assertFalse(flag("Qu", "wantPlay"));
		assertEquals(5, player.getOpenInventory().getItem(0).getDurability());
	}

	@Test
	void kitMenusStoreTheKit() {
		Player player = join("Ki");
		String[][] kits = {{"Classe Archer", "archer"}, {"Classe Combattant", "combattant"}, {"Classe Sorcier", "witch"}};
		for (int slot = 0; slot < 3; slot++) {
			run("Ki /kit");
			assertEquals("Liste des kits", player.getOpenInventory().getName());
			// Clicks outside the window are cancelled both in the list and in each kit menu.
			assertTrue(outsideClickCancelled(player));
			run("Ki click " + slot);
			assertEquals(kits[slot][0], player.getOpenInventory().getName());
			assertTrue(outsideClickCancelled(player));
			run("Ki click 35");
			assertEquals(kits[slot][1], PvpClasses.config.getString("arena.players.Ki.kit"));
		}
	}

	@Test
	void arenaMenuNeedsPermissionAndTogglesRules() {
		Player player = join("Ar");
		run("Ar /arena");
		// Without permission nothing opens, and the command map sends its refusal.
		assertNull(player.getOpenInventory());
		assertTrue(player.getMessages().contains("You don't have permission."));
		// Slot 0 switches the time between day and night and slot 1 switches teams; after the
		// first click, the item in slot 0 is a stained glass pane.
		run("Op /arena", "Op click 0");
		assertEquals("night", PvpClasses.config.getString("arena.rules.time"));
		assertEquals(Material.STAINED_GLASS_PANE, server.getPlayer("Op").getOpenInventory().getItem(0).getType());
		run("Op click 0", "Op click 1");
		assertEquals("day", PvpClasses.config.getString("arena.rules.time"));
		assertTrue(PvpClasses.config.getBoolean("arena.rules.team"));
		assertEquals(5, server.getPlayer("Op").getOpenInventory().getItem(1).getDurability());
		run("Op click 1");
		assertFalse(PvpClasses.config.getBoolean("arena.rules.team"));
		assertTrue(outsideClickCancelled(server.getPlayer("Op")));
	}

	@Test
	void startGivesKitsOrNothingAndTheSidebar() {
		// St1 is queued with the archer kit, St2 is queued with no kit and St3 is not queued; the
		// level, kills and world time are set first so the start can be seen resetting them.
		Player archer = queued("St1", 0), none = queued("St2", -1), out = join("St3");
		archer.setLevel(3);
		PvpClasses.config.set("arena.players.St3.kills", 4);
		server.getWorld().setTime(6000L);
		startGame();
		assertTrue(flag("St1", "playing"));
		assertEquals(0, archer.getLevel());
		assertEquals(Material.BOW, archer.getInventory().getItem(0).getType());
		assertEquals(Material.LEATHER_BOOTS, archer.getInventory().getArmorContents()[0].getType());
		assertEquals("R\u00e9capitutalif Kills : 0 Morts : 0", sidebar(archer));
		// Without a kit the inventory stays empty and a reminder is sent.
		assertEquals(Material.AIR, none.getInventory().getItem(0).getType());
		assertTrue(none.getMessages().contains("Vous auriez du choisir un kit"));
		assertFalse(flag("St3", "playing"));
		assertEquals(0, PvpClasses.config.getInt("arena.players.St3.kills"));
		assertNull(sidebar(out));
		// With the day rule, the start sets world time 6000 back to 0.
		assertEquals(0L, server.getWorld().getTime());
		// During combat, /kit opens the player's own kit menu instead of the list.
		run("St1 /kit");
		assertEquals("Classe Archer", archer.getOpenInventory().getName());
		stopGame("St1", "St2", "St3");
	}

	@Test
	void stopEndsPlayingButKeepsTheQueue() {
		Player player = queued("So", 1);
		startGame();
		stopGame();
		assertFalse(PvpClasses.config.getBoolean("arena.game.started"));
		assertFalse(flag("So", "playing"));
		assertFalse(flag("So", "dataSaved"));
		assertTrue(flag("So", "wantPlay"));
		// Stopping gives back the main scoreboard, so the sidebar goes.
		assertEquals(server.getScoreboardManager().getMainScoreboard(), player.getScoreboard());
		run("quit So");
	}

	@Test
	void aboutCommandsTellTheState() {
		Player player = queued("Ab", 2);
		run("Ab /aboutme", "Ab /aboutarena");
		assertTrue(player.getMessages().containsAll(java.util.Arrays.asList("Vous \u00eates dans la file pour l'ar\u00e8ne", "Kit choisi : witch",
				"Vous n'\u00eates pas en train de jouer dans l'ar\u00e8ne", "Le combat n'a pas commenc\u00e9", "Heure : day", "Equipes d\u00e9sactiv\u00e9es")));
		run("quit Ab");
	}

	@Test
	void emoteIsBroadcastAndUsageIsShown() {
		Player player = join("Em");
		run("Em /e waves hello", "Em /e");
		assertTrue(player.getMessages().contains("* Retard Em waves hello"));
		assertTrue(player.getMessages().contains("/e <action>"));
	}

	@Test
	void arenaPlayersCannotChangeTheWorldAndGetSaturation() {
		Player player = queued("Ru", 1), outside = join("Ru2");
		startGame();
		// Ru's drop is cancelled, so the wooden sword stays in hand, and moving gives saturation.
		run("Ru drop", "Ru walk 5 64 5");
		assertEquals(Material.WOOD_SWORD, player.getItemInHand().getType());
		assertTrue(player.getActivePotionEffects().containsKey(PotionEffectType.SATURATION));
		assertTrue(server.getPluginManager().callEvent(new PlayerPickupItemEvent(player)).isCancelled());
		assertTrue(server.getPluginManager().callEvent(new BlockBreakEvent(player)).isCancelled());
		assertTrue(server.getPluginManager().callEvent(new BlockPlaceEvent(player)).isCancelled());
		// Ru2 is marked as not playing explicitly; its book drop goes through and empties the
		// hand.
		PvpClasses.config.set("arena.players.Ru2.playing", false);
		outside.getInventory().setItem(0, new ItemStack(Material.BOOK));
		run("Ru2 walk 5 64 5", "Ru2 drop");
		assertFalse(outside.getActivePotionEffects().containsKey(PotionEffectType.SATURATION));
		assertEquals(Material.AIR, outside.getItemInHand().getType());
		stopGame("Ru", "Ru2");
	}

	@Test
	void deathKeepsStuffCountsAndResetsNextGame() {
		Player victim = queued("De1", 0), killer = queued("De2", 1);
		startGame();
		// 25 damage is more than the 20 health, so De1 dies; the bow still in slot 0 shows the
		// inventory is kept on death.
		run("De2 hit De1 25");
		assertEquals(Material.BOW, victim.getInventory().getItem(0).getType());
		assertEquals(1, PvpClasses.config.getInt("arena.players.De1.deads"));
		assertEquals(1, PvpClasses.config.getInt("arena.players.De2.kills"));
		assertEquals("R\u00e9capitutalif Kills : 0 Morts : 1", sidebar(victim));
		assertEquals("R\u00e9capitutalif Kills : 1 Morts : 0", sidebar(killer));
		stopGame();
		// A new start resets the counters shown in the sidebar.
		startGame();
		assertEquals("R\u00e9capitutalif Kills : 0 Morts : 0", sidebar(victim));
		stopGame("De1", "De2");
	}

	@Test
	void kitsChargeByTimeSneakAndTicks() {
		Player witch = queued("Ch1", 2), fighter = queued("Ch2", 1), archer = queued("Ch3", 0);
		startGame();
		// Ch2 sneaks while the ticks pass.
		run("Ch2 sneak on");
		// Ticks in steps of 10, at most 400, until all three kits reach level 1.
		for (int tick = 0; tick < 400 && (witch.getLevel() < 1 || fighter.getLevel() < 1 || archer.getLevel() < 1); tick += 10) {
			run("wait 10");
		}
		assertEquals(1, witch.getLevel());
		assertEquals(1, fighter.getLevel());
		assertEquals(1, archer.getLevel());
		// One more tick at level 1 gives the archer speed.
		run("wait 1");
		assertTrue(archer.getActivePotionEffects().containsKey(PotionEffectType.SPEED));
		stopGame("Ch1", "Ch2", "Ch3");
	}

	@Test
	void chargedHitAndShotSpendTheCharge() {
		Player fighter = queued("Hi1", 1), archer = queued("Hi2", 0), target = queued("Hi3", -1);
		startGame();
		fighter.setLevel(1);
		// A charged hit of 3 takes 5 health, 20 to 15, and spends the level; the next, uncharged
		// hit takes only the 3, 15 to 12.
		run("Hi1 hit Hi3 3");
		assertEquals(15.0, target.getHealth());
		assertEquals(0, fighter.getLevel());
		run("Hi1 hit Hi3 3");
		assertEquals(12.0, target.getHealth());
		archer.setLevel(1);
		// A shot with a charge spends it too; the bow comes from the archer kit.
		run("Hi2 shoot");
		assertEquals(0, archer.getLevel());
		stopGame("Hi1", "Hi2", "Hi3");
	}

	@Test
	void witchTearFreezesTheTargetInSightAtLevelOne() {
		Player witch = queued("Wt1", 2), target = join("Wt2");
		startGame();
		assertEquals(Material.GOLD_BOOTS, witch.getInventory().getArmorContents()[0].getType());
		// Wt1 at z 100 with yaw 0 faces +z, so Wt2 at z 110 is ten blocks straight ahead; slot 2
		// holds the tear. Used at level 0, it does nothing, so Wt2 walks to x 1.
		run("Wt1 tp 0 64 100 0 0", "Wt2 tp 0 64 110", "Wt1 hold 2", "Wt1 use", "Wt2 walk 1 64 110");
		assertEquals(1.0, target.getLocation().getX());
		witch.setLevel(1);
		// At level 1, using the tear spends the level, and the walk to x 2 is cancelled.
		run("Wt1 use", "Wt2 walk 2 64 110");
		assertEquals(0, witch.getLevel());
		assertEquals(1.0, target.getLocation().getX());
		// After 60 ticks the freeze is over.
		run("wait 60", "Wt2 walk 2 64 110");
		assertEquals(2.0, target.getLocation().getX());
		stopGame("Wt1", "Wt2");
	}

	@Test
	void witchPotionHealsUpToTheMaximum() {
		Player witch = queued("Wp", 2);
		startGame();
		witch.setHealth(5);
		// The potion heals 8, 5 to 13, and is used up; a second potion from 13 stops at the
		// maximum of 20.
		run("Wp use");
		assertEquals(13.0, witch.getHealth());
		assertEquals(Material.AIR, witch.getItemInHand().getType());
		witch.getInventory().setItem(0, new ItemStack(Material.POTION));
		run("Wp use");
		assertEquals(20.0, witch.getHealth());
		stopGame("Wp");
	}

	@Test
	void witchBookSavesThenRestores() {
		Player witch = queued("Wb", 2);
		startGame();
		run("Wb tp 7 64 7", "Wb hold 3");
		witch.setLevel(1);
		// The first use at level 1 saves the spot at x 7 and keeps the book; the second, again at
		// level 1, returns there, uses up the book and clears dataSaved.
		run("Wb use", "Wb tp 50 64 50");
		assertTrue(witch.getMessages().contains("Position sauvegard\u00e9e"));
		assertEquals(Material.BOOK, witch.getItemInHand().getType());
		witch.setLevel(1);
		run("Wb use");
		assertEquals(7.0, witch.getLocation().getX());
		assertEquals(Material.AIR, witch.getItemInHand().getType());
		assertFalse(flag("Wb", "dataSaved"));
		stopGame("Wb");
	}
}
