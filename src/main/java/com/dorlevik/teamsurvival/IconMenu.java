/*
 * Shows a player an inventory of icons at fixed slots and turns clicks on filled slots into
 * OptionClickEvent calls to one handler. setOption fills three slot-indexed arrays, and open
 * copies the icons into a new inventory and remembers it. Only clicks in that remembered inventory
 * are handled. After the handler returns, flags it set on the event close the player's view or
 * unregister the menu.
 */
package com.dorlevik.teamsurvival;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * A chest-like menu of options; a click on an option is cancelled and handed to the handler.
 */
public class IconMenu implements Listener {

	private String name;
	/**
	 * Slot count for the inventory and length of the option arrays; a setOption position outside 0
	 * to size-1 throws ArrayIndexOutOfBoundsException.
	 */
	private int size;
	private OptionClickEventHandler handler;

	/**
	 * Parallel arrays indexed by slot; a null name marks a slot whose clicks reach no handler.
	 */
	private String[] optionNames;
	private ItemStack[] optionIcons;
	private String[] optionMetas;

	// The inventory shown by open; clicks in any other inventory are not this menu's.
	private Inventory inventory;

	public IconMenu(String name, int size, OptionClickEventHandler handler, Plugin plugin) {
		this.name = name;
		this.size = size;
		this.handler = handler;
		this.optionNames = new String[size];
		this.optionIcons = new ItemStack[size];
		this.optionMetas = new String[size];
		// Registered on construction, so the menu listens from here until a click sets destroy,
		// even if it is never opened.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	public IconMenu setOption(int position, ItemStack icon, String name, String... info) {
		return setOption(position, icon, name, null, info);
	}

	/**
	 * The icon shows the name as its display name and info as its lore; meta is kept for the
	 * click and not shown.
	 */
	public IconMenu setOption(int position, ItemStack icon, String name, String meta, String[] info) {
		// getItemMeta gives a copy, so the edited meta has to be set back on the icon.
		ItemMeta itemMeta = icon.getItemMeta();
		itemMeta.setDisplayName(name);
		itemMeta.setLore(Arrays.asList(info));
		icon.setItemMeta(itemMeta);

		optionNames[position] = name;
		optionIcons[position] = icon;
		optionMetas[position] = meta;
		return this;
	}

	public void open(Player player) {
		// A new inventory on each call replaces the remembered one, so a menu opened earlier for
		// another player stops handling clicks.
		inventory = Bukkit.createInventory(player, size, name);
		for(int i = 0; i < optionIcons.length; i++) {
			if(optionIcons[i] != null) {
				inventory.setItem(i, optionIcons[i]);
			}
		}
		player.openInventory(inventory);
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if(inventory == null || event.getInventory() != inventory) {
			return;
		}
		// Cancelled before the slot test, so clicks in the player's own half of the view, at raw
		// slots size and up, are blocked but reach no handler.
		event.setCancelled(true);

		int slot = event.getRawSlot();
		if(slot >= 0 && slot < size && optionNames[slot] != null) {
			Player player = (Player)event.getWhoClicked();
			OptionClickEvent click = new OptionClickEvent(player, optionNames[slot], optionIcons[slot], optionMetas[slot]);
			handler.onOptionClick(click);
			if(click.willClose()) {
				player.closeInventory();
			}
			if(click.willDestroy()) {
				HandlerList.unregisterAll(this);
			}
		}
	}

	public interface OptionClickEventHandler {
		public void onOptionClick(OptionClickEvent event);
	}

	public class OptionClickEvent {
		private Player player;
		private String name;
		private ItemStack item;
		private String meta;
		private boolean close;
		private boolean destroy;

		public OptionClickEvent(Player player, String name, ItemStack item, String meta) {
			this.player = player;
			this.name = name;
			this.item = item;
			this.meta = meta;
		}

		public Player getPlayer() {
			return player;
		}

		public String getName() {
			return name;
		}

		public ItemStack getItem() {
			return item;
		}

		public String getMeta() {
			return meta;
		}

		public boolean willClose() {
			return close;
		}

		public boolean willDestroy() {
			return destroy;
		}

		public void setWillClose(boolean close) {
			this.close = close;
		}

		public void setWillDestroy(boolean destroy) {
			this.destroy = destroy;
		}
	}
}
