// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {
	private final byte data;

	public MaterialData(Material type, byte data) {
		this.data = data;
	}

	public byte getData() {
		return data;
	}
}
