/*
 * Static helpers shared by the team compass listeners. They cover item and lore checks that accept
 * null items, lookups of online players and a skull for a player. They also convert between a
 * block location and "world,x,y,z" text and search a cube for nearby blocks of given types. Log
 * writes each message both to the server log and to chat.
 */
package com.dorlevik.teamsurvival;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Utils {
	
	public static void Log(String message) {
		Bukkit.getLogger().info(message);
		Bukkit.getServer().broadcastMessage(message);
	}
	
	public static boolean IsItemType(ItemStack item, Material type) {
		if((item != null) && (item.getType() == type)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Matches on a substring, so "Code:" finds a line containing it anywhere. Returns false for a
	 * null item, an item with no meta or an item with no lore.
	 */
	public static boolean LoreContains(ItemStack item, String text) {
		if(item != null && item.getItemMeta() != null && item.getItemMeta().getLore() != null) {
			for (String lore : item.getItemMeta().getLore()) {
				if(lore.indexOf(text) != -1) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Removes the given player by identity, not by name, from a new list copied from the online
	 * players.
	 */
	public static ArrayList<Player> GetOtherPlayers(Player player) {
		ArrayList<Player> players = new ArrayList<Player>(Arrays.asList(Bukkit.getServer().getOnlinePlayers()));

		Iterator<Player> iter = players.iterator();
		while (iter.hasNext()) {
			if (iter.next() == player) {
				iter.remove();
			}
		}

		return players;
	}
	
	/**
	 * Uses an exact, case-sensitive name match and returns null when no online player has that
	 * name.
	 */
	public static Player GetPlayer(String name) {
		for (Player player: Bukkit.getServer().getOnlinePlayers()) {
			if(player.getName().equals(name)) {
				return player;
			}
		}
		
		return null;
	}
	
	/**
	 * A null inventory gives an empty list, and empty slots are skipped.
	 */
	public static ArrayList<ItemStack> GetItemsByType(Inventory inventory, Material type) {
		ArrayList<ItemStack> items = new ArrayList<ItemStack>();
		if((inventory != null)) {
			for(ItemStack item : inventory) {
				if(item != null && item.getType() != null) {
					if(item.getType() == type) {
						items.add(item);
					}
				}
			}
		}
		return items;
	}
	
	/**
	 * Counts every equal pair, so duplicates count more than once: ["Code: Red","Code: Red"]
	 * against ["Code: Red"] gives 2. Every comparison is also broadcast through Log.
	 */
	public static int ListMatches(ArrayList<String> one, ArrayList<String> two) {
		
		int count = 0;
		for(String oneString: one) {
			for(String twoString: two) {
				Log(oneString + " : " + twoString);
				if(oneString.equals(twoString)) {
					Log("Matched");
					count++;
				}
			}
		}
		return count;
	}
	
	public static ItemStack PlayerSkullForName(String name) {
		ItemStack is = new ItemStack(Material.SKULL_ITEM, 1);
		// Durability 3 selects the player head variant
		is.setDurability((short)3); 
		SkullMeta meta = (SkullMeta)is.getItemMeta();
		meta.setOwner(name);
		is.setItemMeta(meta);
		
		return is;
	}

	/**
	 * Returns a new list that is empty when there is no lore, so callers can loop over it without
	 * null checks.
	 */
	public static ArrayList<String> GetLore(ItemStack item) {
		ArrayList<String> result = new ArrayList<String>();
		
		if(item != null && item.getItemMeta() != null && item.getItemMeta().getLore() != null) {
			result.addAll(item.getItemMeta().getLore());
		}

		return result;
	}

	/**
	 * Names the world and the block coordinates as "world,x,y,z"; StringToLocation reads it back.
	 */
	public static String LocationToString(Location location) {
		return location.getWorld().getName() + "," + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ();
	}

	/**
	 * Expects the LocationToString form, so "world,10,64,-5" gives x 10, y 64 and z -5. The world
	 * is null when no loaded world has that name.
	 */
	public static Location StringToLocation(String text) {
		String[] parts = text.split(",");
		return new Location(Bukkit.getWorld(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
	}

	/**
	 * The location of a block whose type is in types, within distance blocks of location on each
	 * axis; null when there is none.
	 */
	public static Location LocationNearBlock(Location location, ArrayList<Material> types, int distance) {
		// Scans a cube 2*distance+1 blocks wide, which for distance 2 is 5 wide and 125 blocks. It
		// returns the first hit, with x as the outermost loop and z as the innermost.
		for(int x = -distance; x <= distance; x++) {
			for(int y = -distance; y <= distance; y++) {
				for(int z = -distance; z <= distance; z++) {
					Block block = location.getWorld().getBlockAt(location.getBlockX() + x, location.getBlockY() + y, location.getBlockZ() + z);
					if(types.contains(block.getType())) {
						return block.getLocation();
					}
				}
			}
		}
		return null;
	}

}
