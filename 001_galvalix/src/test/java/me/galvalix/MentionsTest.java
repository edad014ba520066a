/*
 * Loads the Mentions plug-in from target/classes into a fresh stub server for each test and
 * checks, through the text each console line prints, how a chat mention of another player is
 * highlighted and announced, held back by a cooldown, and limited by the mention.send and
 * mention.nocooldown permissions.
 */
package me.galvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MentionsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
		server.line("join alice mention.send");
		server.line("join bob");
	}

	@Test
	public void mentionIsHighlightedAndShownOnTheActionBar() throws Exception {
		assertTrue(Files.readString(folder.getRoot().toPath().resolve("plugins/Mentions/config.yml")).contains("cooldown: 3"));
		// BOB matches bob in any case; the action bar line comes first because handlers run before
		// the server prints the chat line.
		assertEquals("[action bar of bob] \u00a7ealice \u00a7fmentioned you!\n<alice> hi \u00a7b@bob\u00a7r\n", server.line("chat alice hi BOB"));
	}

	@Test
	public void cooldownLeavesMentionsAsTypedUntilCountedDown() {
		server.line("chat alice hi bob");
		assertEquals("<alice> hi bob\n", server.line("chat alice hi bob"));
		server.line("tick 40");
		assertEquals("<alice> hi bob\n", server.line("chat alice hi bob"));
		// Blocked after 40 ticks, allowed after 80.
		server.line("tick 40");
		assertTrue(server.line("chat alice hi bob").contains("@bob"));
	}

	@Test
	public void permissions() {
		assertEquals("<bob> hi alice\n", server.line("chat bob hi alice"));
		server.line("join carol mention.send mention.nocooldown");
		server.line("chat carol hi bob");
		assertTrue(server.line("chat carol hi bob").contains("[action bar of bob]"));
	}
}
