// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Location location;
	private Material type = Material.AIR;
	private BlockState state;

	public Block(Location location) {
		this.location = location;
		this.state = new BlockState(location);
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		state = type == Material.CHEST ? new Chest(location) : type == Material.WALL_SIGN ? new Sign(location) : new BlockState(location);
	}

	public BlockState getState() {
		return state;
	}

	public Location getLocation() {
		return location;
	}
}
