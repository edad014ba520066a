// Stand-in for the server's API: an item of a type; its meta goes in and out as a copy, as on a server.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final String type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(String type) {
		this.type = type;
	}

	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	@Override
	public String toString() {
		return type + " named " + meta.getDisplayName() + " with lore " + meta.getLore();
	}
}
