/*
 * Links players through compasses that were renamed in an anvil. Taking the result turns the typed
 * name into a "Code: <name>" lore line and relabels the item "Team Compass". Right-clicking such a
 * compass opens a menu of size 9 with one skull option for each matching compass held by another
 * online player. A compass matches when it shares at least one lore line with the caller's
 * compasses. Choosing a skull teleports the caller to that player and announces it to the server.
 */
package com.dorlevik.teampvp;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

import com.dorlevik.teamsurvival.IconMenu;
import com.dorlevik.teamsurvival.Utils;

public class TeamCompass implements Listener{

	/**
	 * Filled from TeamCompassChest.dat by the constructor.
	 */
	ArrayList<TeamCompassChest> chests;
	
	JavaPlugin plugin;
	
	public class TeamCompassChest {
		
		public Vector location;
	}

	public TeamCompass(JavaPlugin plugin) {
		this.plugin = plugin;
		// Load reports errors by returning null, so this catch runs only when the stored object is
		// not an ArrayList.
		try {
			this.chests = (ArrayList<TeamCompassChest>)Data.Load("/TeamCompassChest.dat");
		} catch (Exception exception){
			Utils.Log("Unable to load TeamCompassChest.dat, need to create it");
			this.chests = new ArrayList<TeamCompassChest>();
		}
	}

	/**
	 * Fires on every inventory click but acts only when a compass is taken from an anvil's result
	 * slot. For example, a compass named Red becomes "Team Compass" with the lore line "Code:
	 * Red".
	 */
	@EventHandler
	public void InventoryClick(InventoryClickEvent e) {
		if((e.getCurrentItem() != null) && (e.getCurrentItem().getType() == Material.COMPASS) && 
				(e.getSlotType() == InventoryType.SlotType.RESULT) && (e.getInventory().getType() == InventoryType.ANVIL)) 
		{
			ItemStack item = e.getCurrentItem();
			ItemMeta meta = item.getItemMeta();
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("Code: " + meta.getDisplayName());
			meta.setDisplayName("Team Compass");
			meta.setLore(lore);
			item.setItemMeta(meta);
			// The click is denied and the anvil is emptied, so the edited compass reaches the
			// player only through the cursor set below.
			e.setResult(Event.Result.DENY);
			e.getInventory().clear();
			e.getWhoClicked().setItemOnCursor(item);
		}
	}

	/**
	 * The menu's options come from the caller's compass lore. Each other player gets one skull for
	 * each of their compasses that shares a line with it, so a player holding two matching
	 * compasses appears twice. Slots are filled in order from 0.
	 */
	public void OpenMenu(final Player me) {

		IconMenu menu = new IconMenu(ChatColor.ITALIC + "Team Compass", 9, new IconMenu.OptionClickEventHandler() 
		{
			@Override
			public void onOptionClick(IconMenu.OptionClickEvent event) 
			{
				event.setWillClose(true);
				event.setWillDestroy(true);
				// The option name is the player name set below, so this finds the target while
				// they are still online. If the target is offline the result is null and nothing
				// happens.
				Player player = Utils.GetPlayer(event.getName());
				if(player != null) {
					me.teleport(player, PlayerTeleportEvent.TeleportCause.PLUGIN);
					Bukkit.getServer().broadcastMessage(me.getName() + " team teleported to " + player.getName());
				}
			}
		}, this.plugin);


		ArrayList<String> ownedCodes = new ArrayList<String>();

		//Get all codes from current player
		for(ItemStack item : me.getInventory()) {
			if(Utils.IsItemType(item, Material.COMPASS) && Utils.LoreContains(item, "Code:")) {
				// Every lore line of the compass is collected, not only the Code line.
				ownedCodes.addAll(Utils.GetLore(item));
			}
		}

		int count = 0;
		for(Player player : Utils.GetOtherPlayers(me)) {
			// Skips the caller by name; GetOtherPlayers already removes the caller.
			if(!player.getName().equals(me.getName())) {
				ArrayList<ItemStack> compasses = Utils.GetItemsByType(player.getInventory(), Material.COMPASS);
				for(ItemStack item : compasses){
					if(Utils.ListMatches(Utils.GetLore(item), ownedCodes) > 0) {
						menu.setOption(count, Utils.PlayerSkullForName(player.getName()), player.getName(), ChatColor.LIGHT_PURPLE + "Teleport");
						count++;
					}
				}
			}
		}

		menu.open(me);
	}
	

	/**
	 * Opens the menu on a right-click, in the air or on a block, with a compass whose display name
	 * contains "Team Compass", which is the name the anvil handler gives.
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
