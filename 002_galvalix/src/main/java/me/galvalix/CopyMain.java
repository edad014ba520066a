package me.galvalix;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class CopyMain extends JavaPlugin {

	/**
	 * A name in players marks one pending paste; metas keeps the last copied meta per name, even
	 * after that paste is used.
	 */
	ArrayList<String> players = new ArrayList<String>();
	HashMap<String, ItemMeta> metas = new HashMap<String, ItemMeta>();

	public void onEnable() {
		saveDefaultConfig();
		Bukkit.getServer().getLogger().info("Created By Exampledev");
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		/*
		 * Copy The Items Meta
		 */
		if (cmd.getName().equalsIgnoreCase("copy") && sender instanceof Player) {

			// Player.
			Player player = (Player) sender;

			// Permission Check
			if (!sender.hasPermission("mc.copy")) {
				sender.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
				return true;
			}

			// Code To Get The ItemMeta And Save It For Future Use.
			if (!players.contains(player.getName())) {
				// The contains check keeps each name in the list once, so the single remove in
				// paste clears it.
				players.add(player.getName());
			}
			ItemStack item = player.getItemInHand();
			ItemMeta meta = item.getItemMeta();
			// Copying again overwrites the stored meta and re-enables one paste.
			metas.put(player.getName(), meta);
			sender.sendMessage(ChatColor.GREEN + "Item meta has been copied!");
		}

		/*
		 * PASTE META
		 */
		if (cmd.getName().equalsIgnoreCase("paste") && sender instanceof Player) {

			// Player.
			Player player = (Player) sender;

			// Permission Check
			if (!sender.hasPermission("mc.paste")) {
				sender.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
				return true;
			}

			// Checks If The Player Has copied A Meta Yet.
			if (!players.contains(player.getName())) {
				sender.sendMessage(ChatColor.RED + "You have not copied a meta yet!");
				return true;
			}

			// Prevents The Paster From Pasting More Than Once.
			players.remove(player.getName());

			// Get The Item In Hand, And Sets It's Meta To The Saved Meta.
			ItemStack item = player.getItemInHand();
			item.setItemMeta(metas.get(player.getName()));
			sender.sendMessage(ChatColor.GREEN + "Item meta has been pasted!");
		}
		// Always returns true, so Bukkit never shows usage text; console senders get no reply.
		return true;
	}

}
