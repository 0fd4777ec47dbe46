// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.entity;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public abstract class HumanEntity extends Entity implements InventoryHolder {
	private final String name;
	private final Inventory inventory = new Inventory(InventoryType.PLAYER, 36, "Inventory", this);
	private Inventory open;
	private ItemStack cursor;

	protected HumanEntity(String name, Location location) {
		super(location);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemOnCursor() {
		return cursor;
	}

	public void setItemOnCursor(ItemStack item) {
		cursor = item;
	}

	/**
	 * Gives the Inventory or null; Bukkit gives an InventoryView.
	 */
	public Inventory getOpenInventory() {
		return open;
	}

	/**
	 * Only records and prints; Bukkit returns an InventoryView.
	 */
	public void openInventory(Inventory inventory) {
		open = inventory;
		System.out.println(name + " opened " + inventory);
	}

	public void closeInventory() {
		if(open != null) {
			System.out.println(name + " closed " + ChatColor.stripColor(open.getTitle()));
		}
		open = null;
	}

	@Override
	public String toString() {
		return name;
	}
}
