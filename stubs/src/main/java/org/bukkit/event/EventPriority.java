// Stand-in for the server's API: handlers run in this order.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGHEST
}
