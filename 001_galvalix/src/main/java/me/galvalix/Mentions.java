/*
 * Plugin entry point: stores itself in the static instance that ChatListener reads config through,
 * writes and loads the default config, registers the listener, and starts a repeating task that
 * counts down the shared cooldown map.
 */
package me.galvalix;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Mentions extends JavaPlugin{
	
	public static Mentions instance;
	
	@Override
	public void onEnable(){
		instance = this;
		saveDefaultConfig();
		reloadConfig();
		
		getServer().getPluginManager().registerEvents(new ChatListener(), this);
		
		// Counts every cooldown down once a second and drops it when it reaches zero
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				// The concurrent map's iterator tolerates removals and puts during the loop.
				Iterator<Player> iterator = ChatListener.cooldown.keySet().iterator();
				while(iterator.hasNext()) {
					Player p = iterator.next();
					if(ChatListener.cooldown.containsKey(p)) {
						// A cooldown of 3 goes 3, 2, 1, 0, then removed, lasting one run longer
						// than its value.
						if(ChatListener.cooldown.get(p) == 0) {
							iterator.remove();
							System.out.println(p.getName() + " " + ChatListener.cooldown.get(p));
						}else if(ChatListener.cooldown.get(p) > 0){
							ChatListener.cooldown.put(p, ChatListener.cooldown.get(p) - 1);
						}
					}
				}
			}
		}, 0, 20);
		
	}
	
	@Override
	public void onDisable(){
		instance = null;
	}
}
