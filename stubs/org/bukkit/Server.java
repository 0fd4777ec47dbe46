// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final World world;
	private final List<Player> players = new ArrayList<Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final Logger logger = Logger.getAnonymousLogger();

	public Server(String worldName) {
		world = new World(worldName);
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		});
	}

	public Player[] getOnlinePlayers() {
		return players.toArray(new Player[players.size()]);
	}

	/** Adds a joining player to the server and its world. */
	public void addPlayer(Player player) {
		players.add(player);
		world.getEntities().add(player);
	}

	/**
	 * Prints to standard output with colors stripped, where Bukkit would message the players.
	 */
	public int broadcastMessage(String message) {
		System.out.println("[chat] " + ChatColor.stripColor(message));
		return players.size();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Logger getLogger() {
		return logger;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(InventoryType.CHEST, size, title, owner);
	}
}
