// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Chest extends BlockState implements InventoryHolder {
	private final Inventory inventory = new Inventory(InventoryType.CHEST, 27, "Chest", this);

	public Chest(Location location) {
		super(location);
	}

	public Inventory getInventory() {
		return inventory;
	}
}
