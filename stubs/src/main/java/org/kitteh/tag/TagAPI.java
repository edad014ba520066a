// Stand-in for TagAPI: every other online player asks again for the player's name tag and sees it.
package org.kitteh.tag;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class TagAPI {
	public static void refreshPlayer(Player player) {
		for (Player viewer : Bukkit.getOnlinePlayers()) {
			if (viewer != player) {
				AsyncPlayerReceiveNameTagEvent e = new AsyncPlayerReceiveNameTagEvent(player);
				Bukkit.getServer().getPluginManager().callEvent(e);
				Bukkit.getServer().print("[" + viewer.getName() + " sees the name tag of " + player.getName() + "] " + e.getTag());
			}
		}
	}
}
