// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit;

public enum ChatColor {
	/**
	 * Two codes only; Bukkit defines many more.
	 */
	LIGHT_PURPLE('d'), ITALIC('o');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("\u00A7.", "");
	}
}
