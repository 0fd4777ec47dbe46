/*
 * Checks how p2's metadata flag byte is rewritten per viewer: a viewer without sight of p2's head
 * gets 2, the crouch flag, and one with sight gets the real flag.
 */
package com.dorlevik.teamsurvival;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TeamNameTest {
	// A stone block stands between the heads of p1 and p2; p3 sees p2.
	private static final String[] PLAYERS = {"join p1 0 64 0", "join p2 10 64 0", "join p3 0 64 10", "block 5 65 0 STONE"};

	@Test
	public void crouchesOnlyForViewersWithoutSight() throws Exception {
		// While p2 crouches, both viewers get 2; once p2 stands, only p3 gets 0, while p1 behind
		// the stone still gets 2.
		String printed = ServerRun.run(PLAYERS, "sneak p2 on", "sneak p2 off");
		assertTrue(printed.contains("p1 <- ENTITY_METADATA about p2 flags=2\np3 <- ENTITY_METADATA about p2 flags=2\n"
				+ "p1 <- ENTITY_METADATA about p2 flags=2\np3 <- ENTITY_METADATA about p2 flags=0\n"));
	}

	@Test
	public void resendsStoredFlagBeforeMovement() throws Exception {
		// Every move resends the stored flag as metadata just ahead of the move packet; once the
		// stone is gone, p1 sees p2's real 0 at 12 64 0.
		String printed = ServerRun.run(PLAYERS, "sneak p2 off", "move p2 11 64 0", "block 5 65 0 AIR", "move p2 12 64 0",
				"sneak p2 on", "health p2 15", "move p2 13 64 0");
		assertTrue(printed.contains("p2 is at 11 64 0\np1 <- ENTITY_METADATA about p2 flags=2\np1 <- REL_ENTITY_MOVE about p2\n"
				+ "p3 <- ENTITY_METADATA about p2 flags=0\np3 <- REL_ENTITY_MOVE about p2\n"));
		assertTrue(printed.contains("p2 is at 12 64 0\np1 <- ENTITY_METADATA about p2 flags=0\np1 <- REL_ENTITY_MOVE about p2\n"));
		// a packet without the flag byte keeps the stored one
		assertTrue(printed.contains("p2 is at 13 64 0\np1 <- ENTITY_METADATA about p2 flags=2\np1 <- REL_ENTITY_MOVE about p2\n"
				+ "p3 <- ENTITY_METADATA about p2 flags=2\n"));
	}
}
