// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps only the moved item and drops both inventories and the initiator flag, which Bukkit's
 * event exposes.
 */
public class InventoryMoveItemEvent extends Event {
	private final ItemStack item;

	public InventoryMoveItemEvent(Inventory sourceInventory, ItemStack itemStack, Inventory destinationInventory, boolean didSourceInitiate) {
		this.item = itemStack;
	}

	public ItemStack getItem() {
		return item;
	}
}
