/*
 * Loads the Jelly Legs plug-in into a fresh stub server for each test and checks jtoggle and
 * jcheck as the other JellyTest does, with refusals worded "You do not have permission", plus
 * toggling another player, which alice without jellylegs.use.others is refused and carol with it
 * may do.
 */
package me.galvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JellyTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
		server.line("join alice jellylegs.use");
		server.line("join bob jellylegs.check");
	}

	@Test
	public void toggleTurnsFallDamageOffAndOn() {
		assertTrue(server.line("cmd alice jtoggle").contains("You will no longer take fall damage."));
		assertEquals("alice takes no FALL damage\n", server.line("damage alice fall"));
		assertEquals("alice takes LAVA damage\n", server.line("damage alice lava"));
		assertTrue(server.line("cmd alice jtoggle").contains("You can now take fall damage."));
		assertEquals("alice takes FALL damage\n", server.line("damage alice fall"));
	}

	@Test
	public void toggleRefusals() {
		assertTrue(server.line("cmd console jtoggle").contains("Only players can do this command!"));
		assertTrue(server.line("cmd bob jtoggle").contains("You do not have permission"));
		// A refused toggle leaves bob's fall damage in place.
		assertEquals("bob takes FALL damage\n", server.line("damage bob fall"));
	}

	@Test
	public void check() {
		server.line("cmd alice jtoggle");
		// ali reaches alice through the stub's prefix lookup, and the reply names the player as
		// typed.
		assertTrue(server.line("cmd bob jcheck ali").contains("ali\u00a7a can't take fall damage."));
		assertTrue(server.line("cmd console jcheck bob").contains("[to console] \u00a7f[\u00a7bJelly Legs\u00a7f] \u00a76bob\u00a7a can take fall damage."));
		assertTrue(server.line("cmd bob jcheck zed").contains("Could not find player with the name of \u00a76zed"));
		assertTrue(server.line("cmd bob jcheck").contains("Please specify a player!"));
		assertTrue(server.line("cmd alice jcheck alice").contains("You do not have permission"));
	}

	@Test
	public void toggleOthers() {
		// alice holds jellylegs.use but not jellylegs.use.others.
		assertTrue(server.line("cmd alice jtoggle bob").contains("You do not have permission"));
		server.line("join carol jellylegs.use jellylegs.use.others");
		// bo also reaches bob by prefix; the test expects one line to bob and one to carol, which
		// repeats bo as typed.
		String out = server.line("cmd carol jtoggle bo");
		assertTrue(out.contains("[to bob] \u00a7f[\u00a7bJelly Legs\u00a7f] \u00a7aYou will no longer take fall damage."));
		assertTrue(out.contains("[to carol] \u00a7f[\u00a7bJelly Legs\u00a7f] \u00a76bo\u00a7a will no longer take fall damage."));
		assertEquals("bob takes no FALL damage\n", server.line("damage bob fall"));
		// A second toggle of bob turns his fall damage back on.
		assertTrue(server.line("cmd carol jtoggle bob").contains("can now take fall damage."));
		// zed matches no online player, so the toggle is refused.
		assertTrue(server.line("cmd carol jtoggle zed").contains("zed is not online!"));
	}
}
