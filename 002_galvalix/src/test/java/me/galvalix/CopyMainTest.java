/*
 * Loads the plug-in from target/classes into a fresh stub server for each test and checks that
 * copy takes the held item's display name and lore, paste puts them on the item held now, a copy
 * pastes only once, and players without mc.copy and mc.paste are refused.
 */
package me.galvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CopyMainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
		server.line("join alice mc.copy mc.paste");
	}

	@Test
	public void pasteGivesTheCopiedMetaOnce() {
		ItemStack sword = new ItemStack("DIAMOND_SWORD");
		// getItemMeta gives a copy in the stub, so the edited meta has to be set back on the
		// sword.
		ItemMeta meta = sword.getItemMeta();
		meta.setDisplayName("Excalibur");
		meta.setLore(List.of("Sharp"));
		sword.setItemMeta(meta);
		server.getPlayer("alice").setItemInHand(sword);
		server.line("cmd alice copy");
		server.line("hold alice stick");
		assertEquals("[to alice] \u00a7aItem meta has been pasted!\n", server.line("cmd alice paste"));
		// The stick keeps its own type and gains only the meta.
		assertTrue(server.line("look alice").contains("holds STICK named Excalibur with lore [Sharp]"));
		assertTrue(server.line("cmd alice paste").contains("You have not copied a meta yet!"));
	}

	@Test
	public void refusals() {
		assertTrue(server.line("cmd alice paste").contains("You have not copied a meta yet!"));
		server.line("join bob");
		assertTrue(server.line("cmd bob copy").contains("You do not have permission"));
		assertTrue(server.line("cmd bob paste").contains("You do not have permission"));
	}
}
