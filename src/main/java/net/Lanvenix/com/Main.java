/*
 * Places item generators at block positions chosen by players and drops one item of each of six
 * kinds there on a repeating schedule. On enable the plugin stores itself in a static field,
 * registers per-ore delay defaults, then starts six repeating sync tasks, one per item kind. The
 * /g command writes a generator's block coordinates and the shared world name into the config and
 * saves it. Each task rereads that world and its coordinates on every run, so moves and resets
 * apply without a restart, while the delays are read only once, when each task is scheduled.
 */
package net.Lanvenix.com;

import static net.md_5.bungee.api.ChatColor.*;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Holds the running instance, assigned in onEnable; getPlugin, loadConfiguration and every
	 * scheduled task reach the config through it.
	 */
	static Plugin plugin;

	public void onEnable() {
		
		// Copies the bundled config.yml to disk only when no file exists yet, so generator
		// positions saved by /g survive restarts.
		saveDefaultConfig();
		// Must be assigned before loadConfiguration and the Generator calls below, since all of
		// them reach the config through this static field.
		plugin = this;
		loadConfiguration();
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// Each Generator method receives this world, and each task also looks up its world by name
		// from the "world" config key on every run.
		World world = Bukkit.getServer().getWorld("world");
		// Each call schedules one repeating task and reads its delay at that moment, so edits to
		// Time.Delay* only take effect after the plugin is enabled again.
		GeneratorCoal(world);
		GeneratorDiamond(world);
		GeneratorEmerald(world);
		GeneratorGold(world);
		GeneratorIron(world);
		GeneratorRedstone(world);

	}

	/**
	 * Static access to the instance set in onEnable; it returns null if called before onEnable has
	 * run.
	 */
	public static Plugin getPlugin() {
		return plugin;
	}

	/**
	 * This registers in-memory defaults under Time.Delay<Ore>, the keys the generators read, so a
	 * key missing from config.yml gives a period of 1 second.
	 */
	public void loadConfiguration() {
		// A default of 1 becomes a period of 20 ticks once the Generator methods multiply it by
		// 20.
		String path = "Time";
		plugin.getConfig().addDefault(path + ".DelayDiamond", 1);
		plugin.getConfig().addDefault(path + ".DelayEmerald", 1);
		plugin.getConfig().addDefault(path + ".DelayCoal", 1);
		plugin.getConfig().addDefault(path + ".DelayIron", 1);
		plugin.getConfig().addDefault(path + ".DelayRedstone", 1);
		plugin.getConfig().addDefault(path + ".DelayGold", 1);
		
		
	}

	/**
	 * Returns true for every /g use, handled or not, and false for any other label, which Bukkit
	 * answers by showing the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// If the player typed /g then do the following...
		if (commandLabel.equalsIgnoreCase("g")) {
			// Only players are handled, since each branch needs the sender's location; a console
			// sender falls through to return true and gets no reply.
			if (sender instanceof Player) {
				Player player = (Player) sender;
				// No arguments shows the help list; two or more arguments match neither branch and
				// do nothing.
				if(args.length == 0) {
					// The help list has its own permission, separate from the g.* permissions
					// checked by the subcommands.
					if (!player.hasPermission("generator.command")) {
						player.sendMessage(RED + "No permission");
						return true;
					}
					player.sendMessage(GREEN + "-_-_-_-_-_-_-_-_-_-_-_-");
					player.sendMessage(LIGHT_PURPLE.toString()+BOLD+MAGIC+"iii"+RESET+AQUA+"Ultra Generator"+MAGIC+"iii"+RESET);
					player.sendMessage(BLUE.toString() + "/g d = Diamond");
					player.sendMessage(BLUE.toString() + "/g resetd = Reset diamond generator");
					player.sendMessage(GOLD.toString() + "/g g = Gold");
					player.sendMessage(GOLD.toString() + "/g resetg = Reset gold generator");
					player.sendMessage(GREEN.toString() + "/g e = Emerald");
					player.sendMessage(GREEN.toString() + "/g resete = Reset emerald generator");
					player.sendMessage(RED.toString() + "/g r = Redstone");
					player.sendMessage(RED.toString() + "/g resetr = Reset redstone generator");
					player.sendMessage(GRAY.toString() + "/g c = Coal");
					player.sendMessage(GRAY.toString() + "/g resetc = Reset coal generator");
					player.sendMessage(WHITE.toString() + "/g i = Iron");
					player.sendMessage(WHITE.toString() + "/g reseti = Reset iron generator");

					player.sendMessage(GREEN + "-_-_-_-_-_-_-_-_-_-_-_-");
				}
				else if(args.length == 1) {
					if (args[0].equalsIgnoreCase("i")) {
						if (!player.hasPermission("g.iron")) {
							player.sendMessage(RED + "You have no permission");
						} else {
							// One world key is shared by all six generators, so placing any
							// generator moves every generator to this player's world; e.g. setting
							// iron while in world_nether makes the diamond task drop at its stored
							// X, Y, Z in world_nether too.
							this.getConfig().set("world", player.getLocation().getWorld().getName());
							// Block coordinates are stored as whole numbers and read back with
							// getDouble, so a player standing in block 10, 64, -5 yields a drop
							// point of 10.0, 64.0, -5.0, that block's lower corner.
							this.getPlugin().getConfig().set("Iron" + ".X", player.getLocation().getBlockX());
							this.getPlugin().getConfig().set("Iron" + ".Y", player.getLocation().getBlockY());
							this.getPlugin().getConfig().set("Iron" + ".Z", player.getLocation().getBlockZ());
							// The file is written right away, and the running iron task reads the
							// new position from the in-memory config on its next run.
							this.getPlugin().saveConfig();

							player.sendMessage(GREEN + "Iron Generator Made");
						}
					}
					// Same steps as the iron branch, under the Diamond keys and the g.diamond
					// permission.
					if (args[0].equalsIgnoreCase("d")) {
						if (!player.hasPermission("g.diamond")) {
							player.sendMessage(RED + "No permission");
						} else {

							this.getConfig().set("world", player.getLocation().getWorld().getName());
							this.getPlugin().getConfig().set("Diamond" + ".X", player.getLocation().getBlockX());
							this.getPlugin().getConfig().set("Diamond" + ".Y", player.getLocation().getBlockY());
							this.getPlugin().getConfig().set("Diamond" + ".Z", player.getLocation().getBlockZ());
							this.getPlugin().saveConfig();

							player.sendMessage(GREEN + "Diamond Generator Made");
						}
					}

					// Same steps under the Gold keys and g.gold.
					if (args[0].equalsIgnoreCase("g")) {
						if (!player.hasPermission("g.gold")) {
							player.sendMessage(RED + "No permission");
						} else {

							this.getConfig().set("world", player.getLocation().getWorld().getName());
							this.getPlugin().getConfig().set("Gold" + ".X", player.getLocation().getBlockX());
							this.getPlugin().getConfig().set("Gold" + ".Y", player.getLocation().getBlockY());
							this.getPlugin().getConfig().set("Gold" + ".Z", player.getLocation().getBlockZ());
							this.getPlugin().saveConfig();

							player.sendMessage(GREEN + "Gold Generator Made");
						}
					}

					// Same steps under the Redstone keys and g.redstone.
					if (args[0].equalsIgnoreCase("r")) {
						if (!player.hasPermission("g.redstone")) {
							player.sendMessage(RED + "No permission");
						} else {

							this.getConfig().set("world", player.getLocation().getWorld().getName());
							this.getPlugin().getConfig().set("Redstone" + ".X", player.getLocation().getBlockX());
							this.getPlugin().getConfig().set("Redstone" + ".Y", player.getLocation().getBlockY());
							this.getPlugin().getConfig().set("Redstone" + ".Z", player.getLocation().getBlockZ());
							this.getPlugin().saveConfig();

							player.sendMessage(GREEN + "Restone Generator Made");
						}
					}

					// Same steps under the Coal keys and g.coal.
					if (args[0].equalsIgnoreCase("c")) {
						if (!player.hasPermission("g.coal")) {
							player.sendMessage(RED + "No permission");
						} else {

							this.getConfig().set("world", player.getLocation().getWorld().getName());
							this.getPlugin().getConfig().set("Coal" + ".X", player.getLocation().getBlockX());
							this.getPlugin().getConfig().set("Coal" + ".Y", player.getLocation().getBlockY());
							this.getPlugin().getConfig().set("Coal" + ".Z", player.getLocation().getBlockZ());
							this.getPlugin().saveConfig();

							player.sendMessage(GREEN + "Coal Generator Made");
						}
					}

					// Same steps under the Emerald keys and g.emerald.
					if (args[0].equalsIgnoreCase("e")) {
						if (!player.hasPermission("g.emerald")) {
							player.sendMessage(RED + "No permission");
						} else {

							this.getConfig().set("world", player.getLocation().getWorld().getName());
							this.getPlugin().getConfig().set("Emerald" + ".X", player.getLocation().getBlockX());
							this.getPlugin().getConfig().set("Emerald" + ".Y", player.getLocation().getBlockY());
							this.getPlugin().getConfig().set("Emerald" + ".Z", player.getLocation().getBlockZ());
							this.getPlugin().saveConfig();

							player.sendMessage(GREEN + "Emerald Generator Made");
						}
					}
					// Every reset branch checks the single g.reset permission instead of a per-ore
					// one.
					if (args[0].equalsIgnoreCase("reseti")) {
						if (!player.hasPermission("g.reset")) {
							player.sendMessage(RED + "You have no permission");
						} else {
							// A reset also overwrites the shared world key with the player's
							// current world, which moves all six generators to it.
							this.getConfig().set("world", player.getLocation().getWorld().getName());
							// Reset writes 0 to each axis rather than removing the keys, and the
							// task keeps running, so later drops land at 0, 0, 0 of the stored
							// world.
							this.getPlugin().getConfig().set("Iron" + ".X", 0);
							this.getPlugin().getConfig().set("Iron" + ".Y", 0);
							this.getPlugin().getConfig().set("Iron" + ".Z", 0);
							this.getPlugin().saveConfig();

							player.sendMessage(GREEN + "Iron Generator Reset");
						}
					}
					// Same reset steps under the Diamond keys.
					if (args[0].equalsIgnoreCase("resetd")) {
						if (!player.hasPermission("g.reset")) {
							player.sendMessage(RED + "No permission");
						} else {
							this.getConfig().set("world", player.getLocation().getWorld().getName());
							this.getPlugin().getConfig().set("Diamond" + ".X", 0);
							this.getPlugin().getConfig().set("Diamond" + ".Y", 0);
							this.getPlugin().getConfig().set("Diamond" + ".Z", 0);
							this.getPlugin().saveConfig();

							player.sendMessage(GREEN + "Diamond Generator reset");
						}
					}
					// Same reset steps under the Gold keys.
					if (args[0].equalsIgnoreCase("resetg")) {
						if (!player.hasPermission("g.reset")) {
							player.sendMessage(RED + "No permission");
						} else {
							this.getConfig().set("world", player.getLocation().getWorld().getName());
							this.getPlugin().getConfig().set("Gold" + ".X", 0);
							this.getPlugin().getConfig().set("Gold" + ".Y", 0);
							this.getPlugin().getConfig().set("Gold" + ".Z", 0);
							this.getPlugin().saveConfig();

							player.sendMessage(GREEN + "Gold Generator reset");
						}
					}
					// Same reset steps under the Redstone keys.
					if (args[0].equalsIgnoreCase("resetr")) {
						if (!player.hasPermission("g.reset")) {
							player.sendMessage(RED + "No permission");
						} else {
							this.getConfig().set("world", player.getLocation().getWorld().getName());
							this.getPlugin().getConfig().set("Redstone" + ".X", 0);
							this.getPlugin().getConfig().set("Redstone" + ".Y", 0);
							this.getPlugin().getConfig().set("Redstone" + ".Z", 0);
							this.getPlugin().saveConfig();

							player.sendMessage(GREEN + "Restone Generator reset");
						}
					}
					// Same reset steps under the Coal keys.
					if (args[0].equalsIgnoreCase("resetc")) {
						if (!player.hasPermission("g.reset")) {
							player.sendMessage(RED + "No permission");
						} else {
							this.getConfig().set("world", player.getLocation().getWorld().getName());
							this.getPlugin().getConfig().set("Coal" + ".X", 0);
							this.getPlugin().getConfig().set("Coal" + ".Y", 0);
							this.getPlugin().getConfig().set("Coal" + ".Z", 0);
							this.getPlugin().saveConfig();

							player.sendMessage(GREEN + "Coal Generator reset");
						}
					}
					// Same reset steps under the Emerald keys.
					if (args[0].equalsIgnoreCase("resete")) {
						if (!player.hasPermission("g.reset")) {
							player.sendMessage(RED + "No permission");
						} else {
							this.getConfig().set("world", player.getLocation().getWorld().getName());
							this.getPlugin().getConfig().set("Emerald" + ".X", 0);
							this.getPlugin().getConfig().set("Emerald" + ".Y", 0);
							this.getPlugin().getConfig().set("Emerald" + ".Z", 0);
							this.getPlugin().saveConfig();

							player.sendMessage(GREEN + "Emerald Generator reset");
						}
					} 
					// Runs after every single-argument command, including unrecognised ones; a
					// matching branch has already saved, so this rewrites the same contents.
					this.saveConfig();
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Drops one iron ingot at the configured Iron position once per period, for as long as the
	 * plugin stays enabled.
	 */
	public static void GeneratorIron(World world) {
		// An initial delay of 0 starts the task at once; the period is Time.DelayIron times 20
		// ticks, read only here, e.g. a value of 5 gives 100 ticks, about five seconds at the
		// normal 20 ticks per second.
		getPlugin().getServer().getScheduler().scheduleSyncRepeatingTask(getPlugin(), new Runnable() {

			public void run() {
				// The world and coordinates are read again on each run rather than captured when
				// scheduling, which is how /g changes reach a task that is already running.
				World world = Bukkit.getWorld(getPlugin().getConfig().getString("world"));
				// A coordinate key that was never set, and that config.yml does not supply, reads
				// as 0.0, so before any /g use the drop point is 0, 0, 0.
				double x = getPlugin().getConfig().getDouble("Iron" + ".X");
				double y = getPlugin().getConfig().getDouble("Iron" + ".Y");
				double z = getPlugin().getConfig().getDouble("Iron" + ".Z");
				// The world comes from the shared "world" key. If that name matches no loaded
				// world, the world is null and this run drops nothing.
				if (world == null) {
					return;
				}
				Location spawner = new Location(world, x, y, z);
				// The ItemStack is built without an amount, so each run drops a single ingot.
				spawner.getWorld().dropItemNaturally(spawner, new ItemStack(Material.IRON_INGOT));
			}
		}, 0L, plugin.getConfig().getInt("Time.DelayIron") * 20);
	}

	/**
	 * Same pattern as GeneratorIron, using the Gold keys, Time.DelayGold for the period and a gold
	 * ingot per run.
	 */
	public static void GeneratorGold(World world) {
		getPlugin().getServer().getScheduler().scheduleSyncRepeatingTask(getPlugin(), new Runnable() {

			public void run() {
				World world = Bukkit.getWorld(getPlugin().getConfig().getString("world"));
				double x = getPlugin().getConfig().getDouble("Gold" + ".X");
				double y = getPlugin().getConfig().getDouble("Gold" + ".Y");
				double z = getPlugin().getConfig().getDouble("Gold" + ".Z");
				// A null world skips only this run; the task stays scheduled and checks again next
				// period.
				if (world == null) {
					return;
				}
				Location spawner = new Location(world, x, y, z);
				spawner.getWorld().dropItemNaturally(spawner, new ItemStack(Material.GOLD_INGOT));
			}
		}, 0L, plugin.getConfig().getInt("Time.DelayGold") * 20);
	}

	/**
	 * Same pattern, using the Emerald keys, Time.DelayEmerald and one emerald per run.
	 */
	public static void GeneratorEmerald(World world) {
		getPlugin().getServer().getScheduler().scheduleSyncRepeatingTask(getPlugin(), new Runnable() {

			public void run() {
				World world = Bukkit.getWorld(getPlugin().getConfig().getString("world"));
				double x = getPlugin().getConfig().getDouble("Emerald" + ".X");
				double y = getPlugin().getConfig().getDouble("Emerald" + ".Y");
				double z = getPlugin().getConfig().getDouble("Emerald" + ".Z");
				if (world == null) {
					return;
				}
				Location spawner = new Location(world, x, y, z);
				spawner.getWorld().dropItemNaturally(spawner, new ItemStack(Material.EMERALD));
			}
		}, 0L, plugin.getConfig().getInt("Time.DelayEmerald") * 20);
	}

	/**
	 * Same pattern, using the Diamond keys, Time.DelayDiamond and one diamond per run.
	 */
	public static void GeneratorDiamond(World world) {
		getPlugin().getServer().getScheduler().scheduleSyncRepeatingTask(getPlugin(), new Runnable() {

			public void run() {
				World world = Bukkit.getWorld(getPlugin().getConfig().getString("world"));
				double x = getPlugin().getConfig().getDouble("Diamond" + ".X");
				double y = getPlugin().getConfig().getDouble("Diamond" + ".Y");
				double z = getPlugin().getConfig().getDouble("Diamond" + ".Z");
				if (world == null) {
					return;
				}
				Location spawner = new Location(world, x, y, z);
				spawner.getWorld().dropItemNaturally(spawner, new ItemStack(Material.DIAMOND));
			}
		}, 0L, plugin.getConfig().getInt("Time.DelayDiamond") * 20);
	}

	/**
	 * Same pattern, using the Redstone keys, Time.DelayRedstone and one redstone item per run.
	 */
	public static void GeneratorRedstone(World world) {
		getPlugin().getServer().getScheduler().scheduleSyncRepeatingTask(getPlugin(), new Runnable() {

			public void run() {
				World world = Bukkit.getWorld(getPlugin().getConfig().getString("world"));
				double x = getPlugin().getConfig().getDouble("Redstone" + ".X");
				double y = getPlugin().getConfig().getDouble("Redstone" + ".Y");
				double z = getPlugin().getConfig().getDouble("Redstone" + ".Z");
				if (world == null) {
					return;
				}
				Location spawner = new Location(world, x, y, z);
				spawner.getWorld().dropItemNaturally(spawner, new ItemStack(Material.REDSTONE));

			}
		}, 0L, plugin.getConfig().getInt("Time.DelayRedstone") * 20);
	}

	/**
	 * Same pattern, using the Coal keys, Time.DelayCoal and one coal item per run.
	 */
	public static void GeneratorCoal(World world) {
		getPlugin().getServer().getScheduler().scheduleSyncRepeatingTask(getPlugin(), new Runnable() {

			public void run() {
				World world = Bukkit.getWorld(getPlugin().getConfig().getString("world"));
				double x = getPlugin().getConfig().getDouble("Coal" + ".X");
				double y = getPlugin().getConfig().getDouble("Coal" + ".Y");
				double z = getPlugin().getConfig().getDouble("Coal" + ".Z");
				if (world == null) {
					return;
				}
				Location spawner = new Location(world, x, y, z);
				spawner.getWorld().dropItemNaturally(spawner, new ItemStack(Material.COAL));
			}
		}, 0L, plugin.getConfig().getInt("Time.DelayCoal") * 20);
	}

}
