// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.block;

import org.bukkit.Location;

public class Sign extends BlockState {
	private final String[] lines = {"", "", "", ""};

	public Sign(Location location) {
		super(location);
	}

	public String[] getLines() {
		return lines.clone();
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}
}
