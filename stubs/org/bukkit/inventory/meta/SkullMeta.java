// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	private String owner;

	/**
	 * Always true here; Bukkit refuses overlong names.
	 */
	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}
}
