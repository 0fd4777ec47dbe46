// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Chest extends BlockState implements InventoryHolder {
	private final Inventory inventory = new Inventory(InventoryType.CHEST, 27, "Chest", this);
	private DoubleChest doubleChest;

	public Chest(Location location) {
		super(location);
	}

	/** A chest with another on its west side is the right half of a double chest, and that one the left. */
	public Inventory getInventory() {
		Location location = getLocation();
		BlockState west = location.getWorld().getBlockAt(location.getBlockX() - 1, location.getBlockY(), location.getBlockZ()).getState();
		BlockState east = location.getWorld().getBlockAt(location.getBlockX() + 1, location.getBlockY(), location.getBlockZ()).getState();
		// Only east and west neighbours pair here, where Minecraft also pairs north and south
		// ones.
		Chest left = west instanceof Chest ? (Chest) west : east instanceof Chest ? this : null;
		if(left == null) {
			return inventory;
		}
		if(left.doubleChest == null) {
			left.doubleChest = new DoubleChest(left);
		}
		return left.doubleChest.getInventory();
	}
}
