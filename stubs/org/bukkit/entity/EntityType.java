// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.entity;

public enum EntityType {
	/**
	 * Only PLAYER; Bukkit lists many types.
	 */
	PLAYER
}
