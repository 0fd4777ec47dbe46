// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit;

public enum Material {
	AIR, STONE, CHEST, WALL_SIGN, COMPASS, SKULL_ITEM
}
