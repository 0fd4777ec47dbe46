// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;

public class Player extends HumanEntity {
	private static final double EYE_HEIGHT = 1.62;
	private boolean sneaking;

	public Player(String name, Location location) {
		super(name, location);
	}

	@Override
	public EntityType getType() {
		return EntityType.PLAYER;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneak) {
		sneaking = sneak;
	}

	/** False when a block that isn't AIR lies on the straight line between the two heads. */
	public boolean hasLineOfSight(Entity other) {
		Location from = getLocation(), to = other.getLocation();
		int steps = (int) Math.ceil(from.toVector().distance(to.toVector()) * 10);
		for(int step = 0; step <= steps; step++) {
			double part = steps == 0 ? 0 : (double) step / steps;
			Location point = new Location(getWorld(), from.getX() + (to.getX() - from.getX()) * part,
					from.getY() + EYE_HEIGHT + (to.getY() - from.getY()) * part, from.getZ() + (to.getZ() - from.getZ()) * part);
			if(getWorld().getBlockAt(point).getType() != Material.AIR) {
				return false;
			}
		}
		return true;
	}
}
