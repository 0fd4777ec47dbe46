// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerTeleportEvent extends Event {
	public enum TeleportCause {
		PLUGIN
	}
}
