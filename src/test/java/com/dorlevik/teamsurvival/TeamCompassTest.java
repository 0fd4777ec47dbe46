/*
 * Runs whole servers through ServerRun and checks the printed lines for the Team Compass:
 * anvil-named compasses carrying a code, the menu of players who share a code, teleports on a menu
 * click, and chests registered by the code of a compass put in them and kept across runs.
 */
package com.dorlevik.teamsurvival;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TeamCompassTest {
	// p1 and p2 hold red Team Compasses and p3 a blue one, each in its slot 0.
	private static final String[] TEAMS = {"join p1 0 64 0", "join p2 10 64 0", "join p3 0 64 10",
			"give p1 COMPASS", "anvil p1 0 red", "give p2 COMPASS", "anvil p2 0 red", "give p3 COMPASS", "anvil p3 0 blue"};
	// p1 puts a red compass into the chest at 3 64 3; p3 puts its blue one into the double chest at 8 64 8 and takes it out.
	private static final String[] CHESTS = {"join p1 0 64 0", "join p3 0 64 10", "give p1 COMPASS", "anvil p1 0 red",
			"give p3 COMPASS", "anvil p3 0 blue", "block 3 64 3 CHEST", "block 8 64 8 CHEST",
			"block 9 64 8 CHEST", "open p1 3 64 3", "put p1 0 4", "open p3 9 64 8", "put p3 0 0", "click p3 0"};

	@Before
	@After
	public void forgetChests() {
		// Runs before and after each test because the chest file outlives a server run, so chests
		// from one test would show up in the next.
		new File("TeamCompassChest.dat").delete();
	}

	@Test
	public void anvilMakesTeamCompassWithCode() throws Exception {
		String printed = ServerRun.run("join p1 0 64 0", "give p1 COMPASS", "give p1 COMPASS", "anvil p1 0 red", "anvil p1 1 blue", "inv p1");
		assertTrue(printed.contains("p1 has Inventory:\n  0 COMPASS \"Team Compass\" [Code: red]\n  1 COMPASS \"Team Compass\" [Code: blue]\n"));
	}

	@Test
	public void logsHopperMove() throws Exception {
		assertTrue(ServerRun.run("hopper COMPASS").contains("[chat] COMPASS\n"));
	}

	@Test
	public void menuListsPlayersSharingACode() throws Exception {
		// p1, with red, first sees only p2, and p3, alone in blue, sees nobody; once p1 also holds
		// a blue compass, the menu opened from the red one lists p3 as well, so the list follows
		// every code p1 carries.
		String printed = ServerRun.run(TEAMS, "use p1 0", "use p3 0", "give p1 COMPASS", "anvil p1 1 blue", "use p1 0");
		assertTrue(printed.contains("p1 opened Team Compass:\n  0 SKULL_ITEM \"p2\" [Teleport]\n[INFO]"));
		assertTrue(printed.contains("p3 opened Team Compass:\n[INFO]"));
		assertTrue(printed.contains("p1 opened Team Compass:\n  0 SKULL_ITEM \"p2\" [Teleport]\n  1 SKULL_ITEM \"p3\" [Teleport]\n"));
	}

	@Test
	public void teleportsToTeammate() throws Exception {
		String printed = ServerRun.run(TEAMS, "use p1 0", "click p1 0", "inv p1");
		assertTrue(printed.contains("p1 is at 10 64 0\n[chat] p1 team teleported to p2\np1 closed Team Compass\n"));
		// the click is cancelled: the skull stays in the menu
		assertTrue(printed.contains("p1 has Inventory:\n  0 COMPASS \"Team Compass\" [Code: red]\n[INFO]"));
	}

	@Test
	public void registersChestsByCode() throws Exception {
		String printed = ServerRun.run(CHESTS);
		assertTrue(printed.contains("[chat] Added: Location{world=world,x=3.0,y=64.0,z=3.0} : Code: red\n"));
		// p3 opened the east half at 9 64 8, yet the removal names 8 64 8, the left half of the
		// double chest.
		assertTrue(printed.contains("[chat] Removed: Location{world=world,x=8.0,y=64.0,z=8.0} : Code: blue\n"));
		assertFalse(printed.contains("Removed: Location{world=world,x=3.0"));
	}

	@Test
	public void teleportsToChestKeptAcrossRestart() throws Exception {
		ServerRun.run(CHESTS, "open p3 3 64 3", "put p3 0 5", "click p3 5");
		// The second run places no chest, so the red chest p1 sees comes from the first run; the
		// sign one block above and one along z gives its lore.
		String printed = ServerRun.run(new String[] {"join p1 0 64 0", "join p3 0 64 10", "give p1 COMPASS", "anvil p1 0 red",
				"give p3 COMPASS", "anvil p3 0 blue", "block 3 65 4 WALL_SIGN", "sign 3 65 4 Red base|north"},
				"use p1 0", "click p1 0", "use p3 0");
		assertTrue(printed.contains("p1 opened Team Compass:\n  0 CHEST \"Code: red\" [Red base, north, , ]\n"));
		assertTrue(printed.contains("p1 is at 3 64 3\n[chat] p1 team teleported to location.\n"));
		assertTrue(printed.contains("p3 opened Team Compass:\n[INFO] Team survival"));
	}
}
