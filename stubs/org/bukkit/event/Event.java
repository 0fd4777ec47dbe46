// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.event;

public abstract class Event {
	public enum Result {
		DENY, DEFAULT, ALLOW
	}
}
