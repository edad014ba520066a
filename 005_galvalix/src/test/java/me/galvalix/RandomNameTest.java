/*
 * Loads the RandomName plug-in into a fresh stub server for each test, with alice as op, so
 * holding every permission, and bob with none, and checks the timed random name, its early
 * removal, the help texts, the refusals and the block that gives a random name when clicked.
 */
package me.galvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RandomNameTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
		server.line("join alice op");
		server.line("join bob");
	}

	@Test
	public void randomNameLastsOneHundredTicks() {
		// The random name is eight capital letters or digits, shown to bob as alice's name tag;
		// lookingAt demands that this is the first line printed.
		Matcher tag = Pattern.compile("\\[bob sees the name tag of alice\\] ([A-Z0-9]{8})\n").matcher(server.line("cmd alice rn random"));
		assertTrue(tag.lookingAt());
		String name = tag.group(1);
		// The name replaces the display, list and custom names, and the custom name is made
		// visible.
		assertTrue(server.line("look alice").contains("display name " + name + ", list name " + name + ", custom name " + name + " (shown)"));
		assertTrue(server.line("cmd alice rn random").contains("You can't change your name yet!"));
		// Nothing is checked after 99 ticks; the restore is expected during the 100th.
		server.line("tick 99");
		assertTrue(server.line("tick 1").contains("[bob sees the name tag of alice] alice"));
		assertTrue(server.line("look alice").contains("display name alice, list name alice, custom name alice (hidden)"));
		assertTrue(server.line("cmd alice rn random").contains("Your name has been changed"));
	}

	@Test
	public void removeRestoresTheName() {
		server.line("cmd alice rn random");
		assertTrue(server.line("cmd bob rn remove alice").contains("You don't have permission"));
		// The stub's console holds every permission.
		assertTrue(server.line("cmd console rn remove alice").contains("[to alice] \u00a7aYour name has been restored!"));
		assertTrue(server.line("look alice").contains("display name alice,"));
	}

	@Test
	public void helpTexts() {
		assertTrue(server.line("cmd alice rn").contains("Type /rn help for the list of commands."));
		// Expects four printed lines from either label and from the console.
		assertEquals(4, server.line("cmd alice randomname help").split("\n").length);
		assertEquals(4, server.line("cmd console rn help").split("\n").length);
		server.line("join carol rn.command");
		// rn.command alone does not allow help.
		assertTrue(server.line("cmd carol rn help").contains("You don't have permission"));
	}

	@Test
	public void refusesWhatTheSenderCannotDo() {
		assertTrue(server.line("cmd console rn random").contains("Only players can use this command!"));
		assertTrue(server.line("cmd console rn set").contains("Only players can use this command!"));
		assertTrue(server.line("cmd alice rn remove").contains("Usage: "));
		assertTrue(server.line("cmd alice rn set").contains("You must hold an item!"));
	}

	@Test
	public void randomNameBlock() throws Exception {
		server.line("hold alice stone");
		server.line("cmd alice rn set");
		assertTrue(server.line("look alice").contains("named \u00a76Random Name Block with lore [\u00a7ePlace to create the, \u00a7erandom name block!]"));
		server.line("place alice 1 2 3");
		// Placing the block stores its coordinates under block in config.yml, which the stub
		// writes in block style.
		assertEquals("block:\n  x: 1\n  y: 2\n  z: 3\n", Files.readString(folder.getRoot().toPath().resolve("plugins/RandomName/config.yml")));
		// A click on the block beside it prints nothing.
		assertEquals("", server.line("click bob 1 2 4"));
		assertTrue(server.line("click bob 1 2 3").contains("[to bob] \u00a7aYour name has been changed"));
	}
}
