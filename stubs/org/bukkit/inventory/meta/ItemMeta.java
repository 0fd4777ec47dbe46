// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds only a name and lore; equals and hashCode ignore a skull's owner, which Bukkit's skull
 * meta compares.
 */
public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public boolean equals(Object object) {
		return object instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) object).displayName) && Objects.equals(lore, ((ItemMeta) object).lore);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore);
	}

	@Override
	public ItemMeta clone() {
		try {
			return (ItemMeta) super.clone();
		} catch(CloneNotSupportedException exception) {
			throw new AssertionError(exception);
		}
	}
}
