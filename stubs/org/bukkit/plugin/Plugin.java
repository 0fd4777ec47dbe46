// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
	Server getServer();
}
