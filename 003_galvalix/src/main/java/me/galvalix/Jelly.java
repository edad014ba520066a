/*
 * Lets players switch off their own fall damage and lets others check whether a named player has
 * it switched off. The jtoggle and jcheck command paths in onCommand read and change the name
 * list, and onPlayerFall consults the same list to cancel fall damage. onEnable must register this
 * object as a listener before any fall damage is cancelled.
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
     * Holds the names of players whose fall damage is cancelled. A name is added only after a
     * contains check fails, so each name appears at most once.
     */
    ArrayList<String> nofall=new ArrayList<String>();
    
    @EventHandler
    public void onPlayerFall(EntityDamageEvent e){
        if(e.getEntity() instanceof Player){
        Player p= (Player) e.getEntity();
        // Only damage with cause FALL is cancelled, so listed players still take every other kind
        // of damage.
        if(e.getCause() == EntityDamageEvent.DamageCause.FALL){
            if(nofall.contains(p.getName())){
                e.setCancelled(true);
            }
        }
        }
    }
    public void onEnable(){
        // Registering this instance is what routes damage events to onPlayerFall; without it the
        // list has no effect.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
    }
    String prefix = ChatColor.WHITE+"["+ChatColor.AQUA+"Jelly Legs"+ChatColor.WHITE+"] ";
    ChatColor red = ChatColor.RED;
    ChatColor green = ChatColor.GREEN;
    ChatColor gold = ChatColor.GOLD;
    @SuppressWarnings("deprecation")
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
        if(cmd.getName().equalsIgnoreCase("jtoggle")){
            // A player check is needed because the list stores the sender's name as a player.
            if(!(sender instanceof Player)){
                sender.sendMessage(prefix+red+"Only players can do this command!");
                return true;
            }
            if(!sender.hasPermission("jellylegs.use")){
                sender.sendMessage(prefix+red+"You don't have permission to do this!");
                return true;
            }
            // Each jtoggle flips membership: a listed name is removed, and an unlisted name is
            // added.
            if(nofall.contains(sender.getName())){
                nofall.remove(sender.getName());
                sender.sendMessage(prefix+red+"You can now take fall damage.");
                return true;
            }else
            {
                // This branch has no return, so control falls through to the jcheck test, which
                // fails, and the method ends at the final return true.
                nofall.add(sender.getName());
                sender.sendMessage(prefix+green+"You will no longer take fall damage.");
                
            }
        }
        if(cmd.getName().equalsIgnoreCase("jcheck")){
            // The argument check comes before the permission check, so a sender without
            // jellylegs.check who gives no name is asked for one rather than refused.
            if(args.length==0){
                sender.sendMessage(prefix+red+"Please specify a player!");
                return true;
            }
            if(!sender.hasPermission("jellylegs.check")){
                sender.sendMessage(prefix+red+"You don't have permission to do this!");
                return true;
            }
            Player p = Bukkit.getServer().getPlayer(args[0]);
            if(p==null){
                sender.sendMessage(prefix+red+"Could not find player with the name of "+gold+args[0]+red+"!");
                return true;
            }
            // Membership is tested with the found player's name, while the reply repeats args[0]
            // exactly as typed.
            if(nofall.contains(p.getName())){
                sender.sendMessage(prefix+gold+args[0]+green+" can't take fall damage.");
                return true;
            }else{
                sender.sendMessage(prefix+gold+args[0]+green+" can take fall damage.");
            return true;
            }
        }
        
        // Every path returns true, including commands that match neither name.
        return true;
    }
}
