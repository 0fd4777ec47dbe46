// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

public abstract class Entity {
	private static int lastId;
	private final int id = ++lastId;
	private Location location;

	protected Entity(Location location) {
		this.location = location;
	}

	public int getEntityId() {
		return id;
	}

	public abstract EntityType getType();

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location, TeleportCause cause) {
		this.location = location;
		// Unlike Bukkit, also prints the new block position to standard output.
		System.out.println(this + " is at " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
		return true;
	}

	public boolean teleport(Entity destination, TeleportCause cause) {
		return teleport(destination.getLocation(), cause);
	}
}
