/*
 * Tests the location text form and the nearby-sign search on a one-world Server set directly on
 * Bukkit.
 */
package com.dorlevik.teamsurvival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.junit.Test;

public class UtilsTest {
	@Test
	public void locationSurvivesTextRoundTrip() {
		Bukkit.setServer(new Server("world"));
		Location location = Utils.StringToLocation(Utils.LocationToString(new Location(Bukkit.getWorld("world"), -3, 64, 12)));
		assertEquals(Bukkit.getWorld("world"), location.getWorld());
		assertEquals("world,-3,64,12", Utils.LocationToString(location));
	}

	@Test
	public void findsSignWithinTwoBlocksOnly() {
		Bukkit.setServer(new Server("world"));
		World world = Bukkit.getWorld("world");
		ArrayList<Material> signs = new ArrayList<Material>(Arrays.asList(Material.WALL_SIGN));
		world.getBlockAt(3, 64, 6).setType(Material.WALL_SIGN);
		// The sign at 3 64 6 is three blocks off along z, beyond radius 2, so nothing is found.
		assertNull(Utils.LocationNearBlock(new Location(world, 3, 64, 3), signs, 2));
		world.getBlockAt(5, 62, 1).setType(Material.WALL_SIGN);
		// 5 62 1 is two off on each axis, about 3.5 blocks in a straight line, yet it is found, so
		// the radius bounds each axis separately.
		assertEquals("world,5,62,1", Utils.LocationToString(Utils.LocationNearBlock(new Location(world, 3, 64, 3), signs, 2)));
	}
}
