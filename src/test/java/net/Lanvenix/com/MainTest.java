package net.Lanvenix.com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Each job of the plug-in, loaded and enabled by the stand-in server as it loads the jar. */
class MainTest {

	/**
	 * Made fresh for each test, and every server that test starts keeps the plug-in's data folder
	 * here.
	 */
	@TempDir
	File dir;

	private StandInServer start(String... permissions) throws Exception {
		StandInServer host = new StandInServer(permissions);
		host.load(new File("target/classes"), dir);
		return host;
	}

	private File configFile() {
		return new File(dir, "plugins/UltraGenerator/config.yml");
	}

	/**
	 * Runs the given number of ticks, then counts matching entries among all drops in "world"
	 * since start, not only those of these ticks; with 0 ticks it only counts.
	 */
	private static long drops(StandInServer host, String drop, int ticks) {
		for (int i = 0; i < ticks; i++) {
			host.server.getScheduler().tick();
		}
		return host.server.getWorld("world").getDrops().stream().filter(drop::equals).count();
	}

	private static String lastMessage(StandInServer host) {
		List<String> messages = host.player.getMessages();
		// Throws when the player has no messages, so call it only after a command that answers.
		return messages.get(messages.size() - 1);
	}

	@Test
	void enableWritesTheConfigOnceAndSchedulesSixGenerators() throws Exception {
		StandInServer host = start("g.diamond");
		assertEquals("world", FileConfiguration.load(configFile()).getString("world"));
		// The first tick runs all six tasks at once, and with no coordinates stored each one drops
		// at 0 0 0.
		assertEquals(1, drops(host, "dropped DIAMOND at 0.0 0.0 0.0", 1));
		assertEquals(6, host.server.getWorld("world").getDrops().size());
		host.handle("/g d");

		// This server uses the same folder, so it reads the config saved by "/g d" above, and
		// Steve's block 0 64 0 is now where diamonds drop.
		StandInServer restarted = start();
		assertEquals(1, drops(restarted, "dropped DIAMOND at 0.0 64.0 0.0", 1));
	}

	@Test
	void helpNeedsGeneratorCommand() throws Exception {
		StandInServer host = start("generator.command");
		host.handle("/g");
		List<String> help = host.player.getMessages();
		assertEquals(15, help.size());
		assertEquals("-_-_-_-_-_-_-_-_-_-_-_-", help.get(0));
		assertEquals("iiiUltra Generatoriii", help.get(1));
		assertEquals("/g reseti = Reset iron generator", help.get(13));
		assertEquals(help.get(0), help.get(14));

		// No permission node is given, so the help is refused.
		StandInServer refused = start();
		refused.handle("/g");
		assertEquals(List.of("No permission"), refused.player.getMessages());
	}

	@Test
	void setStoresTheFlooredBlockAndWorld() throws Exception {
		StandInServer host = start("g.diamond");
		host.handle("tp world_nether -1.5 70.9 2.5");
		host.handle("/g D");
		assertEquals(List.of("Diamond Generator Made"), host.player.getMessages());
		FileConfiguration saved = FileConfiguration.load(configFile());
		assertEquals("world_nether", saved.getString("world"));
		// -1.5 floors to -2 and 2.5 floors to 2, so the block is -2 70 2; the upper-case word is
		// accepted too.
		assertEquals(List.of(-2, 70, 2), List.of(saved.getInt("Diamond.X"), saved.getInt("Diamond.Y"), saved.getInt("Diamond.Z")));

		host.handle("/g g");
		assertEquals("No permission", lastMessage(host));
		// g.diamond grants only the diamond word, so gold stays unset.
		assertNull(FileConfiguration.load(configFile()).getString("Gold.X"));
	}

	@Test
	void resetStoresZeroAndNeedsGReset() throws Exception {
		StandInServer refused = start("g.diamond");
		refused.handle("/g d");
		refused.handle("/g resetd");
		assertEquals("No permission", lastMessage(refused));
		// This is the Y of 64 that "/g d" stored from Steve's start place.
		assertEquals("64", FileConfiguration.load(configFile()).getString("Diamond.Y"));

		StandInServer host = start("g.reset");
		host.handle("/g resetd");
		assertEquals("Diamond Generator reset", lastMessage(host));
		assertEquals("0", FileConfiguration.load(configFile()).getString("Diamond.Y"));
	}

	@Test
	void generatorsDropOnTheirPeriodAtTheirCurrentPlace() throws Exception {
		StandInServer host = start("g.diamond");
		assertEquals(1, drops(host, "dropped DIAMOND at 0.0 0.0 0.0", 1));
		host.handle("tp world 10.2 64 -5.5");
		host.handle("/g d");
		// DelayDiamond is 3 seconds and DelayRedstone 1 in the bundled config.yml.
		assertEquals(1, drops(host, "dropped DIAMOND at 10.0 64.0 -6.0", 60));
		// Redstone runs at ticks 0, 20, 40 and 60, and its place was never set.
		assertEquals(4, drops(host, "dropped REDSTONE at 0.0 0.0 0.0", 0));
	}

	@Test
	void aMissingPeriodFallsBackToOneSecond() throws Exception {
		configFile().getParentFile().mkdirs();
		Files.writeString(configFile().toPath(), "world: world\nTime:\n  DelayDiamond: 3\n");
		StandInServer host = start();
		// Gold has no delay in this file, so it runs every 20 ticks: at ticks 0, 20 and 40 of 41.
		assertEquals(3, drops(host, "dropped GOLD_INGOT at 0.0 0.0 0.0", 41));
	}

	@Test
	void consoleAndUnknownWordsChangeNothing() throws Exception {
		StandInServer host = start("generator.command", "g.diamond", "g.reset");
		host.handle("tp world_nether 1 2 3");
		// Lines without a leading slash go to the console; empty message lists also show the
		// plug-in answered true each time, since false would send the usage.
		host.handle("g");
		host.handle("g d");
		host.handle("/g x");
		host.handle("/g a b");
		assertEquals(List.of(), host.console.getMessages());
		assertEquals(List.of(), host.player.getMessages());
		FileConfiguration saved = FileConfiguration.load(configFile());
		// The teleport alone stores nothing.
		assertEquals("world", saved.getString("world"));
		assertNull(saved.getString("Diamond.X"));
	}
}
