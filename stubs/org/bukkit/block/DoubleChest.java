// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.block;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class DoubleChest implements InventoryHolder {
	private final Chest left;
	/**
	 * Its own 54 empty slots, unlike Bukkit's view of both chests.
	 */
	private final Inventory inventory = new Inventory(InventoryType.CHEST, 54, "Large chest", this);

	public DoubleChest(Chest left) {
		this.left = left;
	}

	public InventoryHolder getLeftSide() {
		return left;
	}

	public Inventory getInventory() {
		return inventory;
	}
}
