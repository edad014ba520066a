// Stand-in for the server: loads plug-in jars, keeps the online players and ticks. As a console
// (main) it reads the players' part from standard input, a line at a time, and prints what each
// player and the console receive.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	/** Online players by lower-case name. */
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final File folder;
	private StringBuilder printed = new StringBuilder();
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "console";
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public void sendMessage(String message) {
			print("[to console] " + message);
		}
	};

	/** A server whose plug-ins keep their data in folder/plugins. */
	public Server(File folder) {
		this.folder = folder;
		// Each new server replaces the static one; Bukkit.setServer instead refuses to redefine it
		// once set.
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		for (String jar : args) {
			server.load(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.line(line);
		}
		server.stop();
	}

	public void load(File jar) throws Exception {
		plugins.add(JavaPlugin.load(this, jar, new File(folder, "plugins")));
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Logger getLogger() {
		return Logger.getLogger("Server");
	}

	/** The online player of that name in any case, else the first whose name starts with it. */
	public Player getPlayer(String name) {
		Player player = players.get(name.toLowerCase());
		if (player != null) {
			return player;
		}
		// The first prefix match in join order wins; Bukkit's server instead picks the prefix
		// match whose name length is closest.
		for (Player online : players.values()) {
			if (online.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return online;
			}
		}
		return null;
	}

	/** Prints what a player or the console sees. */
	public void print(String text) {
		System.out.println(text);
		printed.append(text).append('\n');
	}

	/** Runs one console line (see the README) and gives back what it printed. */
	public String line(String line) {
		printed = new StringBuilder();
		String[] words = line.trim().split(" +");
		try {
			Player player = words.length > 1 ? players.get(words[1].toLowerCase()) : null;
			switch (words[0]) {
			case "join":
				player = new Player(words[1], Arrays.asList(words).subList(2, words.length));
				players.put(words[1].toLowerCase(), player);
				print(player.getName() + " joined");
				pluginManager.callEvent(new PlayerJoinEvent(player));
				break;
			case "cmd":
				command(words[1].equals("console") ? console : player, words[2], Arrays.copyOfRange(words, 3, words.length));
				break;
			case "chat":
				AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, rest(words, 2));
				pluginManager.callEvent(chat);
				// Prints the name where Bukkit's default chat format uses the display name, and
				// the event cannot be cancelled here.
				print("<" + player.getName() + "> " + chat.getMessage());
				break;
			case "damage":
				EntityDamageEvent damage = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.valueOf(words[2].toUpperCase()));
				pluginManager.callEvent(damage);
				print(player.getName() + (damage.isCancelled() ? " takes no " : " takes ") + damage.getCause() + " damage");
				break;
			case "hold":
				ItemStack item = new ItemStack(words[2].toUpperCase());
				if (words.length > 3) {
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(rest(words, 3));
					item.setItemMeta(meta);
				}
				player.setItemInHand(item);
				break;
			case "place":
				pluginManager.callEvent(new BlockPlaceEvent(player, block(words)));
				break;
			case "click":
				pluginManager.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, block(words)));
				break;
			case "tick":
				for (int i = Integer.parseInt(words[1]); i > 0; i--) {
					scheduler.tick();
				}
				break;
			case "look":
				print(player.toString());
				break;
			default:
				print("Unknown line: " + line);
			}
		} catch (RuntimeException e) {
			print("Bad line: " + line + " (" + e + ")");
		}
		return printed.toString();
	}

	/** Runs a typed command in the plug-in that declares it, as a server does. */
	private void command(CommandSender sender, String label, String[] args) {
		for (JavaPlugin plugin : plugins) {
			String name = plugin.commandFor(label);
			if (name != null) {
				try {
					// The command's permission from plugin.yml is not checked and a false return
					// is ignored; Bukkit checks the first and answers the second with the
					// command's usage message.
					plugin.onCommand(sender, new Command(name), label, args);
				} catch (RuntimeException e) {
					print("[server] " + e);
					sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
				}
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	private static String rest(String[] words, int from) {
		return String.join(" ", Arrays.copyOfRange(words, from, words.length));
	}

	private static Block block(String[] words) {
		return new Block(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
	}
}
