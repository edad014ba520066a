// Stand-in for the server's API: an online player; op holds every permission, others those given.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender, Entity {
	private final String name;
	private final List<String> permissions;
	private String displayName, listName, customName;
	private boolean customNameVisible;
	private ItemStack itemInHand = new ItemStack("AIR");

	/** permissions holds "op" for an operator. */
	public Player(String name, List<String> permissions) {
		this.name = displayName = listName = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains("op") || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[to " + name + "] " + message);
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setPlayerListName(String name) {
		// A null name is kept here; Bukkit's player falls back to its own name instead.
		listName = name;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	@Override
	public String toString() {
		return name + ": display name " + displayName + ", list name " + listName + ", custom name " + customName
				+ (customNameVisible ? " (shown)" : " (hidden)") + ", holds " + itemInHand;
	}
}
