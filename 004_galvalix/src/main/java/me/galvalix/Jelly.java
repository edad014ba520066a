/*
 * Cancels fall damage for players whose names are kept in an in-memory list, and offers commands
 * to change and inspect that list. onEnable registers the plugin as its own listener, so
 * onPlayerFall sees every damage event. The command handler adds or removes names, and the
 * listener checks them by exact player name.
 */
package me.galvalix;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Jelly extends JavaPlugin implements Listener {
	/**
	 * Holds the names of players exempt from fall damage; the toggle logic keeps each name in it
	 * at most once.
	 */
	ArrayList<String> nofall = new ArrayList<String>();
	@EventHandler
	public void onPlayerFall(EntityDamageEvent e){
		if(e.getEntity() instanceof Player){
			Player player = (Player) e.getEntity();
			   // Only the FALL cause is cancelled, so listed players still take every other kind
			   // of damage.
			   if(e.getCause() == EntityDamageEvent.DamageCause.FALL && nofall.contains(player.getName())){
				   e.setCancelled(true);
			   }
		}
	}
	public void onEnable() {
        // Without this registration the @EventHandler method never runs and the list has no
        // effect.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);    
    }
	String prefix = ChatColor.WHITE + "[" +ChatColor.AQUA+"Jelly Legs"+ChatColor.WHITE +"] ";
	ChatColor red = ChatColor.RED;
	ChatColor green = ChatColor.GREEN;
	ChatColor gold = ChatColor.GOLD;
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if (cmd.getName().equalsIgnoreCase("jtoggle")){
			if(!(sender instanceof Player)){
				sender.sendMessage(prefix + red + "Only players can do this command!");
				return true;
			}
			if(!(sender.hasPermission("jellylegs.use"))){
				sender.sendMessage(prefix + red + "You do not have permission to use this command!");
				return true;
			} 
			// With no arguments the sender toggles their own name: a listed name is removed, and
			// an unlisted one is added.
			if(args.length == 0){
			if(nofall.contains(sender.getName())){
				nofall.remove(sender.getName());
				sender.sendMessage(prefix + red + "You can now take fall damage.");
			} else if(!nofall.contains(sender.getName())) {
				nofall.add(sender.getName());
				sender.sendMessage(prefix + green + "You will no longer take fall damage.");
		
			}
			return true;
			}
			if(args.length ==1){
			// The lookup runs before the permission check, and a null result means no online
			// player matched.
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if(!(sender.hasPermission("jellylegs.use.others"))){
				sender.sendMessage(prefix + red + "You do not have permission to use this command!");
				return true;
			}
			if(target == null) {
				sender.sendMessage(prefix + red + args[0] + " is not online!");
				return true;
			}
			if(nofall.contains(target.getName())){
				nofall.remove(target.getName());
				target.sendMessage(prefix + red + "You can now take fall damage.");
				// The sender's message echoes args[0] as typed rather than target.getName().
				sender.sendMessage(prefix + gold + args[0] + red + " can now take fall damage.");
			} else if(!nofall.contains(target.getName())) {
				nofall.add(target.getName());
				target.sendMessage(prefix + green + "You will no longer take fall damage.");
				sender.sendMessage(prefix + gold + args[0] + green + " will no longer take fall damage.");
			}
			return true;
			}
		}
		// Unlike jtoggle, jcheck does not require a Player sender, so the console can also use it.
		if (cmd.getName().equalsIgnoreCase("jcheck")){
			if (args.length == 0){
				sender.sendMessage(prefix + red + "Please specify a player!");
				return true;
			}
			if(!(sender.hasPermission("jellylegs.check"))){
				sender.sendMessage(prefix + red + "You do not have permission to use this command!");
				return true;
			}
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if (target == null){
				sender.sendMessage(prefix + red + "Could not find player with the name of " + gold + args[0] + red+"!");
				return true;
			}
			if(nofall.contains(target.getName())){
				sender.sendMessage(prefix + gold + args[0] + green + " can't take fall damage.");
				return true;
			}
			sender.sendMessage(prefix + gold + args[0] + green + " can take fall damage.");
			return true;
		}
		// Every path returns true, including any other argument count for jtoggle, so Bukkit never
		// shows the command's usage text.
		return true;
	}
}
