// Stand-in for the server's API: the colours the plug-ins use, as the client's colour codes.
package org.bukkit;

public enum ChatColor {
	RED('c'), GREEN('a'), GOLD('6'), WHITE('f'), AQUA('b'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
