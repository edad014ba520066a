// Stand-in for ActionBarAPI: shows a text on a player's action bar, here printed by the server.
package com.connorlinfoot.actionbarapi;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class ActionBarAPI {
	public static void sendActionBar(Player player, String text) {
		Bukkit.getServer().print("[action bar of " + player.getName() + "] " + text);
	}
}
