// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Built from one inventory and slot instead of an inventory view, so every click lands in that one
 * inventory.
 */
public class InventoryClickEvent extends Event {
	private final HumanEntity who;
	private final Inventory inventory;
	private final InventoryType.SlotType slotType;
	private final int slot;
	private final InventoryAction action;
	private Result result = Result.DEFAULT;

	public InventoryClickEvent(HumanEntity who, Inventory inventory, InventoryType.SlotType slotType, int slot, InventoryAction action) {
		this.who = who;
		this.inventory = inventory;
		this.slotType = slotType;
		this.slot = slot;
		this.action = action;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public InventoryType.SlotType getSlotType() {
		return slotType;
	}

	public int getSlot() {
		return slot;
	}

	/** The stand-in server clicks only the top inventory, where raw slot and slot are the same. */
	public int getRawSlot() {
		return slot;
	}

	public InventoryAction getAction() {
		return action;
	}

	public ItemStack getCursor() {
		return who.getItemOnCursor();
	}

	public ItemStack getCurrentItem() {
		return inventory.getItem(slot);
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public void setCancelled(boolean cancel) {
		// Uncancelling gives DEFAULT here, whereas Bukkit's setCancelled(false) sets ALLOW.
		result = cancel ? Result.DENY : Result.DEFAULT;
	}
}
