// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.event.inventory;

public enum InventoryType {
	/**
	 * Only three of Bukkit's types.
	 */
	CHEST, ANVIL, PLAYER;

	public enum SlotType {
		RESULT, CONTAINER
	}
}
