/*
 * Gives players a temporary random eight-character name, either through the randomname command or
 * by left-clicking a block whose coordinates are saved in the plugin config. The static players
 * list is the shared state: setName adds a name to it, onTagChange reads it to choose the tag
 * others see, and a task scheduled in setName removes it after 100 ticks. The letters pool must be
 * filled by addStrings during onEnable before randomName is called. Placing the named block writes
 * the coordinates that the click handler later compares against.
 */
package me.galvalix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.kitteh.tag.AsyncPlayerReceiveNameTagEvent;
import org.kitteh.tag.TagAPI;

public class RandomName extends JavaPlugin implements Listener {

	
	/**
	 * Pool of single-character strings that randomName draws from; after addStrings it holds 36
	 * entries, 26 letters and 10 digits.
	 */
	public static ArrayList<String> letters = new ArrayList<String>();
	/**
	 * Names of players who currently hold a random name; the synchronized wrapper makes each
	 * single add, remove or contains call atomic across threads.
	 */
	public static List<String> players = Collections.synchronizedList(new ArrayList<String>());
	
	ChatColor red = ChatColor.RED;
	ChatColor green = ChatColor.GREEN;
	ChatColor gold = ChatColor.GOLD;
	
	public void onEnable() {
		
		saveDefaultConfig();
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		addStrings();
		
	}
	
	/**
	 * Chooses the tag shown above a player: the random display name while that player is in the
	 * players list, otherwise the account name.
	 */
	@EventHandler
	public void onTagChange(AsyncPlayerReceiveNameTagEvent e) {
		
		if(players.contains(e.getNamedPlayer().getName())) {
			e.setTag(e.getNamedPlayer().getDisplayName());
		} else {
			e.setTag(e.getNamedPlayer().getName());
		}
		
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		
	}
	
	@EventHandler
	public void onRandomNamePlace(BlockPlaceEvent e) {
		
		Player player = e.getPlayer();
		ItemStack item = player.getItemInHand();
		ItemMeta meta = item.getItemMeta();
		Block block = e.getBlock();
		
		// Only an item renamed by giveBlock carries this exact gold-prefixed name, so any other
		// placed block leaves the config untouched.
		if((ChatColor.GOLD + "Random Name Block").equals(meta.getDisplayName())) {
		
		int x = block.getX();
		int y = block.getY();
		int z = block.getZ();
		
		// Overwrites any previously saved block, so only one random name block exists at a time;
		// the world is not stored.
		setBlockConfig(x, y, z);
		
		System.out.println(x + " " + y + " " + z);
		
		}
		
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onRandomNameClick(PlayerInteractEvent e) {
		
		Player player = e.getPlayer();
		
		// Only a left click on a block can trigger a rename; right clicks and clicks in the air
		// are ignored.
		if(e.getAction() == Action.LEFT_CLICK_BLOCK) {
		
			Block block = e.getClickedBlock();
			
				System.out.println(e.getAction() + " " + block);
				
				// Only x, y and z are compared, so the same coordinates in any world match.
				if(getConfig().contains("block.x") && getConfig().getInt("block.x") == block.getX() && getConfig().getInt("block.y") == block.getY() && getConfig().getInt("block.z") == block.getZ()) {
			
			// setName refuses while the player is still in the players list, so repeated clicks
			// within the 100-tick window only send the refusal message.
			setName(player, randomName());
			
			}
		
		}
		
	}
	
	/**
	 * Every branch returns true, so the server never prints the command usage; a first argument
	 * that matches no subcommand does nothing.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("randomname")) {
			
			if(!sender.hasPermission("rn.command")) {
				sender.sendMessage(red + "You don't have permission to use this command!");
				return true;
			}
			
			if(args.length == 0) {
				sender.sendMessage(green + "Written by " + gold + "Jorvan" + green + ". Type /rn help for the list of commands.");
				return true;
			}
			
			if(args[0].equalsIgnoreCase("help")) {
				
				if(!(sender.hasPermission("rn.help"))) {
					sender.sendMessage(red + "You don't have permission to use this command!");
					return true;
				}
				
				sendHelp(sender);
				return true;
			}
			
			if(args[0].equalsIgnoreCase("random")) {
				
				if(!(sender.hasPermission("rn.random"))) {
					sender.sendMessage(red + "You don't have permission to use this command!");
					return true;
				}
				
				if(!(sender instanceof Player)) {
					sender.sendMessage(red + "Only players can use this command!");
					return true;
				}
				
				Player player = (Player) sender;
				String name = randomName();
				setName(player, name);
			}
			
			if(args[0].equalsIgnoreCase("remove")) {
				
				if(!(sender.hasPermission("rn.remove"))) {
					sender.sendMessage(red + "You don't have permission to use this command!");
					return true;
				}
				
				if(args.length < 2) {
					sender.sendMessage(red + "Usage: " + gold + "/rn remove <player>");
					return true;
				}
				
				Player target = Bukkit.getServer().getPlayer(args[1]);
				if(target == null) {
					sender.sendMessage(red + "The player " + gold + args[1] + red + " is not online!");
					return true;
				}
				// removeName restores the visible names but leaves the player in the players list,
				// so a new rename stays blocked until the task from setName runs.
				removeName(target);
			}
			
			if(args[0].equalsIgnoreCase("set")) {
				
				if(!(sender.hasPermission("rn.set"))) {
					sender.sendMessage(red + "You don't have permission to use this command!");
					return true;
				}
				
				if(!(sender instanceof Player)) {
					sender.sendMessage(red + "Only players can use this command!");
					return true;
				}
				
				Player player = (Player) sender;
				giveBlock(player);
			}
		}
		
		return true;
		
	}
	
	private void sendHelp(CommandSender sender) {
		
		sender.sendMessage(gold + "/rn help" + green + " - Shows you this.");
		sender.sendMessage(gold + "/rn random" + green + " - Renames you.");
		sender.sendMessage(gold + "/rn remove <player>" + green + " - Restores your name.");
		sender.sendMessage(gold + "/rn set" + green + " - Sets the block in your hand to the Random Name Block.");
	}
	
	/**
	 * Builds the name from eight independent picks from letters, repeats allowed, for example
	 * "A0QZ7B3K"; each pick is uniform over all 36 entries.
	 */
	public String randomName() {
		
		String name = "";
		
		for(int i = 0; i < 8; i++) {
			
			// random is inclusive at both ends, so size() - 1 gives indexes 0 to 35; with an empty
			// letters list this becomes random(0, -1), and nextInt(0) throws.
			int index = random(0, letters.size() - 1);
			String letter = letters.get(index);
			name = name + letter;
		}
		
		return name;
	}
	
	public void setName(final Player player, final String name) {
		
		// Membership doubles as a cooldown: a player already renamed cannot be renamed again until
		// the scheduled task clears the entry.
		if(players.contains(player.getName())) {
		
			player.sendMessage(red + "You can't change your name yet!");
		
		} else {
		
			// Added before TagAPI.refreshPlayer so that tag lookups following the refresh pick the
			// new display name.
			players.add(player.getName());
			player.setCustomName(name);
			player.setCustomNameVisible(true);
			player.setDisplayName(name);
			player.setPlayerListName(name);
			TagAPI.refreshPlayer(player);
			player.sendMessage(green + "Your name has been changed to " + gold + name + green + "!");
		
			// After 100 ticks, five seconds at the normal 20 ticks per second, the name is
			// restored; removeName runs before the list removal because it only acts while the
			// player is still listed.
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			    public void run() {
			    	removeName(player);
			    	players.remove(player.getName());
			    }
			}, 100L);
		
		}
	}
	
	/**
	 * Resets custom name, display name and list name to the account name; players not in the
	 * players list are left unchanged.
	 */
	public void removeName(Player player) {
		
		if(players.contains(player.getName())) {
			player.setCustomName(player.getName());
			player.setCustomNameVisible(false);
			player.setDisplayName(player.getName());
			player.setPlayerListName(player.getName());
			TagAPI.refreshPlayer(player);
			player.sendMessage(green + "Your name has been restored!");
			
		} else {
			return;
			
		}
		
	}
	
	/**
	 * Turns the held item into the random name block by setting the gold name that
	 * onRandomNamePlace checks, plus two lines of lore.
	 */
	public void giveBlock(Player player) {
		
		ItemStack item = player.getItemInHand();
		ItemMeta meta = item.getItemMeta();
		List<String> lore = new ArrayList<String>();
		// Air has no meta.
		if(meta == null) {
			player.sendMessage(red + "You must hold an item!");
			return;
		}
		
		meta.setDisplayName(gold + "Random Name Block");
		
		lore.add(ChatColor.YELLOW + "Place to create the");
		lore.add(ChatColor.YELLOW + "random name block!");
		
		meta.setLore(lore);
		
		player.getItemInHand().setItemMeta(meta);
		
	}
	
	/**
	 * Appends the 36 characters of the name alphabet; called from onEnable.
	 */
	public void addStrings() {
		
		letters.add("A");
		letters.add("B");
		letters.add("0");
		
		letters.add("C");
		letters.add("D");
		letters.add("1");
		
		letters.add("E");
		letters.add("F");
		letters.add("2");
		
		letters.add("G");
		letters.add("H");
		letters.add("3");
		
		letters.add("I");
		letters.add("J");
		letters.add("4");
		
		letters.add("K");
		letters.add("L");
		letters.add("5");
		
		letters.add("M");
		letters.add("N");
		letters.add("6");
		
		letters.add("O");
		letters.add("P");
		letters.add("7");
		
		letters.add("Q");
		letters.add("R");
		letters.add("S");
		letters.add("8");
		
		letters.add("T");
		letters.add("U");
		letters.add("V");
		letters.add("W");
		letters.add("9");
		
		letters.add("X");
		letters.add("Y");
		letters.add("Z");
	
		
	}
	
	/**
	 * Stores the three coordinates and writes the config to disk at once, so the block survives a
	 * restart.
	 */
	public void setBlockConfig(int x, int y, int z) {
		
		getConfig().set("block.x", x);
		getConfig().set("block.y", y);
		getConfig().set("block.z", z);
		saveConfig();
	}
	
	/**
	 * Returns a uniform integer from lower to upper inclusive; for example random(0, 35) calls
	 * nextInt(36) and adds 0, giving 0 to 35. Requires upper to be at least lower.
	 */
	public int random(int lower, int upper) {

	    Random random = new Random();
	    return random.nextInt(upper - lower + 1) + lower;
	    
	 }
	
}
