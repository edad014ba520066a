// Stand-in for the server's API: how a player clicked.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_BLOCK
}
