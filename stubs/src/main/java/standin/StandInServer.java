// Stand-in for a Minecraft server running the Bukkit API. It does the host's part and no more: it
// loads a plug-in jar (or classes folder) by its plugin.yml, enables it, ticks 20 times a second and
// passes typed commands to it. Its worlds are "world" and "world_nether"; its one player, Steve,
// stands in "world" at 0.5 64 0.5 and holds the permission nodes given after the jar's path:
//   java -jar stubs/target/bukkit-standin-1.0.jar target/UltraGenerator-1.0.jar generator.command g.diamond
// Input lines: "/g d" is Steve's command, "tp <world> <x> <y> <z>" moves Steve, "stop" (or the end
// of input) stops the server, and any other line is run as the console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	public final Server server = new Server("world", "world_nether");
	public final CommandSender console = new CommandSender("Console");
	public final Player player;
	private Map<String, Map<String, Object>> commands;
	private JavaPlugin plugin;

	public StandInServer(String... permissions) {
		player = new Player("Steve", new Location(server.getWorld("world"), 0.5, 64, 0.5), Set.of(permissions));
		Bukkit.setServer(server);
	}

	/** Loads the plug-in from a jar or classes folder, with its data folder plugins/<name>/ in workDir, and enables it. */
	@SuppressWarnings("unchecked")
	public void load(File pluginFile, File workDir) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new File(workDir, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	/** Passes a command line, without its "/", to the plug-in that declares its label. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		// Only the exact label matches; unlike Bukkit, aliases, case and the declared permission
		// are ignored.
		Map<String, Object> declared = commands.get(words[0]);
		if (declared == null) {
			sender.sendMessage("Unknown command");
			return;
		}
		Command command = new Command(String.valueOf(declared.get("usage")));
		if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			// Sent as written, unlike Bukkit, which puts the label for <command> and skips an
			// empty usage.
			sender.sendMessage(command.getUsage());
		}
	}

	/** Runs one line of input; answers false when it stops the server. */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (line.startsWith("/")) {
			dispatch(player, line.substring(1));
		} else if (words[0].equals("stop")) {
			return false;
		} else if (words[0].equals("tp") && words.length == 5) {
			player.teleport(new Location(server.getWorld(words[1]), Double.parseDouble(words[2]),
					Double.parseDouble(words[3]), Double.parseDouble(words[4])));
		} else {
			dispatch(console, line);
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		StandInServer host = new StandInServer(Arrays.copyOfRange(args, 1, args.length));
		host.load(new File(args[0]), new File("."));
		BlockingQueue<String> input = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;) {
					input.add(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			input.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		// Input and ticks both run on this thread, as on a server's main thread.
		for (boolean running = true; running; Thread.sleep(50)) {
			try {
				for (String line; running && (line = input.poll()) != null;) {
					running = host.handle(line);
				}
				host.server.getScheduler().tick();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
