/*
 * Checks that a run with no commands prints both the start-up and shutdown broadcasts.
 */
package com.dorlevik.teamsurvival;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TeamPvpPluginTest {
	@Test
	public void startsAndStops() throws Exception {
		String printed = ServerRun.run();
		assertTrue(printed.contains("[chat] Team Survival is running."));
		assertTrue(printed.contains("[chat] Team survival is not running."));
	}
}
