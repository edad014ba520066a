// Stand-in for the server's API: a player placed the held item as a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockPlaceEvent extends PlayerEvent {
	private final Block block;

	public BlockPlaceEvent(Player player, Block block) {
		super(player);
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
