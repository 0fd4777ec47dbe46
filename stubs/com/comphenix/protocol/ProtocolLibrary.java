// Stand-in for ProtocolLib 3.x.
package com.comphenix.protocol;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public class ProtocolLibrary {
	private static Server server;
	private static ProtocolManager manager;

	public static ProtocolManager getProtocolManager() {
		// Renewed per server, unlike ProtocolLib's single manager.
		if(manager == null || server != Bukkit.getServer()) {
			server = Bukkit.getServer();
			manager = new ProtocolManager();
		}
		return manager;
	}
}
