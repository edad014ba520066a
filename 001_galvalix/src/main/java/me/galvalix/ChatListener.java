/*
 * Highlights online players' names in chat and shows each named player an action bar, both
 * formatted from config. Senders need mention.send, and a mention puts them in the shared cooldown
 * map until the task in Mentions removes them.
 */
package me.galvalix;

import com.connorlinfoot.actionbarapi.ActionBarAPI;

import java.util.concurrent.ConcurrentHashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

	public static ConcurrentHashMap<Player, Integer> cooldown = new ConcurrentHashMap<Player, Integer>();

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		String message = e.getMessage();

		for (Player p : Bukkit.getOnlinePlayers()) {
			String lowercasemsg = e.getMessage().toLowerCase();
			if (lowercasemsg.contains(p.getName().toLowerCase())) {
				// Returns from the whole handler, so no later player is checked either.
				if(!e.getPlayer().hasPermission("mention.send"))return;
				
				if (cooldown.containsKey(e.getPlayer()))
					return;

				String chatformat = Mentions.instance.getConfig().getString("chat-format");
				String chatFormatted = chatformat.replaceAll("%player%", p.getName());

				// Replaces every case-insensitive match: with name Steve and format &e@%player%,
				// "hi steve" turns into "hi §e@Steve".
				String endMessage = message.replaceAll("(?i)" + p.getName(), this.colorize(chatFormatted));
				e.setMessage(endMessage);
				message = endMessage;
				
				String actionbarformat = Mentions.instance.getConfig().getString("actionbar-format");
				String actionbarFormatted = actionbarformat.replaceAll("%player%", e.getPlayer().getName());
				
				ActionBarAPI.sendActionBar(p, this.colorize(actionbarFormatted));

				// Once set, any later name in the same message hits the cooldown check and ends
				// the handler.
				if (!e.getPlayer().hasPermission("mention.nocooldown")) {
					Integer time = Mentions.instance.getConfig().getInt("cooldown");
					cooldown.put(e.getPlayer(), time);
				}
			}
		}
	}

	public String colorize(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}
}
