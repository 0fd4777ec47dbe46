// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.ListIterator;

import org.bukkit.ChatColor;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.meta.ItemMeta;

public class Inventory implements Iterable<ItemStack> {
	private final InventoryType type;
	private final String title;
	private final InventoryHolder holder;
	private final ItemStack[] slots;

	public Inventory(InventoryType type, int size, String title, InventoryHolder holder) {
		this.type = type;
		this.title = title;
		this.holder = holder;
		this.slots = new ItemStack[size];
	}

	public InventoryType getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	public void setItem(int index, ItemStack item) {
		slots[index] = item;
	}

	/** Puts each item into the first empty slot; those that find none are handed back. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for(int i = 0; i < items.length; i++) {
			// Unlike Bukkit, fills only empty slots and never tops up a matching stack.
			int empty = Arrays.asList(slots).indexOf(null);
			if(empty == -1) {
				left.put(i, items[i]);
			} else {
				slots[empty] = items[i];
			}
		}
		return left;
	}

	public void clear() {
		Arrays.fill(slots, null);
	}

	public ListIterator<ItemStack> iterator() {
		return Arrays.asList(slots).listIterator();
	}

	/** The title, then a line for each item: slot, material, display name and lore. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(ChatColor.stripColor(title) + ":");
		for(int i = 0; i < slots.length; i++) {
			if(slots[i] != null) {
				ItemMeta meta = slots[i].getItemMeta();
				text.append("\n  " + i + " " + slots[i].getType());
				if(meta.getDisplayName() != null) {
					text.append(" \"" + ChatColor.stripColor(meta.getDisplayName()) + "\"");
				}
				if(meta.getLore() != null) {
					text.append(" " + ChatColor.stripColor(meta.getLore().toString()));
				}
			}
		}
		return text.toString();
	}
}
