// Stand-in for TagAPI: asks which name tag one player shows to another; the tag starts as the name.
package org.kitteh.tag;

import org.bukkit.entity.Player;

public class AsyncPlayerReceiveNameTagEvent {
	private final Player named;
	private String tag;

	public AsyncPlayerReceiveNameTagEvent(Player named) {
		this.named = named;
		this.tag = named.getName();
	}

	public Player getNamedPlayer() {
		return named;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
