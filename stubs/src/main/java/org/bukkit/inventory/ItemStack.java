// Stand-in for the server's API: an item of a type; its meta goes in and out as a copy, as on a server,
// and air has none.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final String type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(String type) {
		this.type = type;
	}

	public ItemMeta getItemMeta() {
		return type.equals("AIR") ? null : meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? new ItemMeta() : meta.clone();
	}

	@Override
	public String toString() {
		return type + " named " + meta.getDisplayName() + " with lore " + meta.getLore();
	}
}
