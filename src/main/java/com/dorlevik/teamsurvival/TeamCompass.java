/*
 * Tracks team compasses, which are compasses whose lore holds a "Code: <name>" line made in an
 * anvil, both on players and inside chests. A click that puts a compass into or takes one out of a
 * chest's own slots rebuilds that chest's list of (location, code) entries. The list is then saved
 * to TeamCompassChest.dat, which the constructor reads back. Right-clicking a Team Compass opens a
 * menu with skulls for other players who hold a compass sharing a lore line, followed by chests
 * registered under a code the caller holds. Choosing an option teleports the caller there.
 */
package com.dorlevik.teamsurvival;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class TeamCompass implements Listener{

	/**
	 * One entry per chest and code, where a double chest uses its left half. The whole list is
	 * written to disk after each rebuild.
	 */
	ArrayList<TeamCompassChest> chests;
	
	JavaPlugin plugin;
	
	/**
	 * Pairs a chest location with the whole lore line of a compass stored in it, for example
	 * "Code: Red".
	 */
	public static class TeamCompassChest implements Serializable {
		
		public TeamCompassChest(Location location, String code) {
			this.location = location;
			this.code = code;
		}
		
		// Location is not Serializable: it is written and read back as Utils.LocationToString text.
		public transient Location location;
		public String code;

		private void writeObject(ObjectOutputStream out) throws IOException {
			out.defaultWriteObject();
			// Written after the default fields, so readObject reads the code first and then the
			// location text, in the same order.
			out.writeObject(Utils.LocationToString(location));
		}

		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
			in.defaultReadObject();
			// The world is looked up by name at load time, so it has to be loaded by then for the
			// location to have a world.
			location = Utils.StringToLocation((String)in.readObject());
		}
	}

	public TeamCompass(JavaPlugin plugin) {
		this.plugin = plugin;
		try {
			// A missing or unreadable file makes Load return null, which becomes an empty list
			// here. The catch covers a stored object that is not an ArrayList.
			this.chests = (ArrayList<TeamCompassChest>)Data.Load("TeamCompassChest.dat");
			if(this.chests == null) {
				this.chests = new ArrayList<TeamCompassChest>();
			}
		} catch (Exception exception){
			Utils.Log("Unable to load TeamCompassChest.dat, need to create it");
			this.chests = new ArrayList<TeamCompassChest>();
		}
	}
	
	/**
	 * Logs the type of every item moved between inventories, for example by a hopper. Log also
	 * broadcasts the message to chat.
	 */
	@EventHandler
	public void InventoryMove(InventoryMoveItemEvent e) {
		Utils.Log(e.getItem().getType().toString());
	}
	
	/**
	 * Removes the entries at the given block so ProcessChest can rebuild them from the chest's
	 * current contents.
	 */
	private void ClearChest(Location location) {
		Iterator<TeamCompassChest> iter = chests.iterator();
		while (iter.hasNext()) {
			TeamCompassChest tcc = iter.next();
			// The same world and a distance of exactly 0 mean the same block; rotation is not
			// compared.
			if(tcc.location.getWorld() == location.getWorld() && tcc.location.toVector().distance(location.toVector()) == 0) {
				Utils.Log("Removed: " + tcc.location.toString() + " : " + tcc.code);
				iter.remove();
			}
		}
	}
	
	/**
	 * Rebuilds the clicked chest's entries while the click has not yet changed the inventory. When
	 * add is true, the cursor compass is counted as well. When add is false, the first stack equal
	 * to target is left out. Every call writes the full list to disk.
	 */
	private void ProcessChest(InventoryClickEvent e, ItemStack target, Boolean add) {
		InventoryHolder holder = e.getInventory().getHolder();
		// A double chest is registered at its left half.
		Chest chest = (Chest)(holder instanceof DoubleChest ? ((DoubleChest)holder).getLeftSide() : holder);
		Location location = chest.getLocation();
		
		this.ClearChest(chest.getLocation());
		
		// The stack being picked up is skipped once, so it is not added back.
		Boolean skip = !add;
		for(ItemStack stack : e.getInventory()) {
			// With two identical compass stacks in the chest, whichever comes first in slot order
			// is skipped, which gives the same entries as skipping the clicked one.
			if(skip && target.equals(stack)) {
				skip = false;
			}
			else if(stack != null) {
				if(stack.getType() == Material.COMPASS && Utils.LoreContains(stack, "Code:")) {
					// Only the first lore line is used as the code, and the anvil handler writes a
					// single line, the Code line.
					String code = stack.getItemMeta().getLore().get(0);
					if(!chests.contains(new TeamCompassChest(location, code))) {
						chests.add(new TeamCompassChest(location, code));
					}
				}
			}
		}
		
		// The cursor compass is not in the chest yet when this event runs, so it is added here by
		// hand.
		if(add && Utils.LoreContains(target, "Code:")) {
			String code = target.getItemMeta().getLore().get(0);
			if(!chests.contains(new TeamCompassChest(location, code))) {
				Utils.Log("Added: " + location.toString() + " : " + code);
				chests.add(new TeamCompassChest(location, code));
			}
		}
		
		Data.Save("TeamCompassChest.dat", chests);
	}
	
	@EventHandler
	public void InventoryClick(InventoryClickEvent e) {
		// A raw slot equal to the slot means the click landed in the top inventory, the chest,
		// rather than in the player's own inventory below it.
		if(
				(e.getAction() == InventoryAction.PLACE_ALL || e.getAction() == InventoryAction.PLACE_ONE || e.getAction() == InventoryAction.PLACE_SOME) && 
				(e.getCursor().getType() == Material.COMPASS) && 
				(e.getInventory().getType() == InventoryType.CHEST) &&
				(e.getRawSlot() == e.getSlot())
		) {
			ProcessChest(e, e.getCursor(), true);
		} 
		else if(
				(e.getAction() == InventoryAction.PICKUP_ALL || e.getAction() == InventoryAction.PICKUP_HALF || e.getAction() == InventoryAction.PICKUP_ONE || e.getAction() == InventoryAction.PICKUP_SOME) && 
				(e.getCurrentItem().getType() == Material.COMPASS) && 
				(e.getInventory().getType() == InventoryType.CHEST) &&
				(e.getRawSlot() == e.getSlot())
		) {
			// The stack in the clicked slot is the compass that is leaving the chest.
			ProcessChest(e, e.getCurrentItem(), false);
		}
		else if((e.getCurrentItem() != null) && (e.getCurrentItem().getType() == Material.COMPASS) && 
				(e.getSlotType() == InventoryType.SlotType.RESULT) && (e.getInventory().getType() == InventoryType.ANVIL)) 
		{
			// Anvil relabeling: a compass named Red becomes "Team Compass" with the lore line
			// "Code: Red".
			ItemStack item = e.getCurrentItem();
			ItemMeta meta = item.getItemMeta();
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("Code: " + meta.getDisplayName());
			meta.setDisplayName("Team Compass");
			meta.setLore(lore);
			item.setItemMeta(meta);
			// Denying the click and emptying the anvil stops the result from being taken the
			// normal way, so the player receives the edited compass on the cursor instead.
			e.setResult(Event.Result.DENY);
			e.getInventory().clear();
			e.getWhoClicked().setItemOnCursor(item);
		}
	}

	/**
	 * Skull options come first and chest options after them, all filling slots from 0 with one
	 * shared count.
	 */
	public void OpenMenu(final Player me) {

		IconMenu menu = new IconMenu(ChatColor.ITALIC + "Team Compass", 9, new IconMenu.OptionClickEventHandler() 
		{
			@Override
			public void onOptionClick(IconMenu.OptionClickEvent event) 
			{
				// Clicks from anyone other than the player this menu was built for are ignored.
				if(event.getPlayer() == me) {
					event.setWillClose(true);
					event.setWillDestroy(true);
					
					// The clicked icon's type tells the two kinds apart: skulls carry a player
					// name, and chests carry location text as meta.
					if(event.getItem().getType() == Material.SKULL_ITEM) {
						Player player = Utils.GetPlayer(event.getName());
						if(player != null) {
							me.teleport(player, PlayerTeleportEvent.TeleportCause.PLUGIN);
							Bukkit.getServer().broadcastMessage(me.getName() + " team teleported to " + player.getName());
						}
					} 
					else if(event.getItem().getType() == Material.CHEST) {
						Utils.Log(event.getMeta());
						// The meta holds LocationToString text such as "world,10,64,-5", which is
						// turned back into block coordinates here.
						Location location = Utils.StringToLocation(event.getMeta());
						me.teleport(location, PlayerTeleportEvent.TeleportCause.PLUGIN);
						Bukkit.getServer().broadcastMessage(me.getName() + " team teleported to location.");
					}
				}
			}
		}, this.plugin);

		ArrayList<String> ownedCodes = new ArrayList<String>();

		//Get all codes from current player
		for(ItemStack item : me.getInventory()) {
			if(Utils.IsItemType(item, Material.COMPASS) && Utils.LoreContains(item, "Code:")) {
				ownedCodes.addAll(Utils.GetLore(item));
			}
		}
		
		int count = 0;

		//For every player on the server that isn't the player asking
		for(Player player : Utils.GetOtherPlayers(me)) {
			// Skips the caller by name.
			if(!player.getName().equals(me.getName())) {
				//Look at their inventory for compasses 
				ArrayList<ItemStack> compasses = Utils.GetItemsByType(player.getInventory(), Material.COMPASS);
				for(ItemStack item : compasses){
					//If the compasses code matches what we have add them as a teleportee
					if(Utils.ListMatches(Utils.GetLore(item), ownedCodes) > 0) {
						menu.setOption(count, Utils.PlayerSkullForName(player.getName()), player.getName(), ChatColor.LIGHT_PURPLE + "Teleport");
						count++;
					}
				}
			}
		}

		for(TeamCompassChest chest : chests) {
			// chest.code and ownedCodes hold whole "Code: ..." lore lines, so they compare
			// directly.
			if(ownedCodes.contains(chest.code)) {
				// If there is no nearby sign, the option's extra lines show only the location
				// text.
				String[] info = {Utils.LocationToString(chest.location)};
				
				ArrayList<Material> signTypes = new ArrayList<Material>();
				signTypes.add(Material.WALL_SIGN);
				// The first wall sign within 2 blocks of the chest on each axis supplies the
				// lines.
				Location signLocation = Utils.LocationNearBlock(chest.location, signTypes, 2);
				if(signLocation != null) {
					Block block = signLocation.getWorld().getBlockAt(signLocation);
					Sign sign = (Sign)block.getState();
					info = sign.getLines();
				}
				
				// Named by its code, with the location text as meta so the click handler can read
				// it back.
				menu.setOption(count, new ItemStack(Material.CHEST), chest.code, Utils.LocationToString(chest.location), info);
				count++;
			}
		}

		menu.open(me);
	}

	/**
	 * Opens the menu on a right-click, in the air or on a block, with a compass whose display name
	 * contains "Team Compass".
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		if(((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK))) 
		{
			if((e.getItem() != null) && (e.getItem().getType() == Material.COMPASS)) 
			{
				ItemMeta meta = e.getItem().getItemMeta();
				if((meta != null) && (meta.getDisplayName() != null)) {
					if(meta.getDisplayName().indexOf("Team Compass") != -1) {
						OpenMenu(e.getPlayer());
					}
				}
			}
		}

	}
}
