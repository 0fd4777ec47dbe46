// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Type and amount are fixed once built, and meta changes stick only through setItemMeta.
 */
public class ItemStack implements Cloneable {
	private final Material type;
	private final int amount;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/** A copy of the item's meta, or a new one when it has none. */
	public ItemMeta getItemMeta() {
		if(meta != null) {
			return meta.clone();
		}
		return type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : itemMeta.clone();
		// Always true here; Bukkit returns false when the meta cannot apply to the item's
		// material.
		return true;
	}

	/** Equal when type, amount, durability and meta are. */
	@Override
	public boolean equals(Object object) {
		return object instanceof ItemStack && type == ((ItemStack) object).type && amount == ((ItemStack) object).amount
				&& durability == ((ItemStack) object).durability && getItemMeta().equals(((ItemStack) object).getItemMeta());
	}

	@Override
	public int hashCode() {
		return type.hashCode();
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack copy = (ItemStack) super.clone();
			copy.meta = meta == null ? null : meta.clone();
			return copy;
		} catch(CloneNotSupportedException exception) {
			throw new AssertionError(exception);
		}
	}
}
