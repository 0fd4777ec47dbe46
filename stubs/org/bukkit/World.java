// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		if(!blocks.containsKey(key)) {
			blocks.put(key, new Block(new Location(this, x, y, z)));
		}
		return blocks.get(key);
	}

	public Block getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	/**
	 * The live list, which Server.addPlayer fills; Bukkit servers return a new list.
	 */
	public List<Entity> getEntities() {
		return entities;
	}
}
