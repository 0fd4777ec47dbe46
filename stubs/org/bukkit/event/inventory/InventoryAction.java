// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.event.inventory;

public enum InventoryAction {
	/**
	 * A few of Bukkit's actions only.
	 */
	NOTHING, PICKUP_ALL, PICKUP_SOME, PICKUP_HALF, PICKUP_ONE, PLACE_ALL, PLACE_SOME, PLACE_ONE
}
