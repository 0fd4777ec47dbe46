// Stand-in for the Minecraft server that hosts the plug-in: it makes the world "world", loads the plug-in that
// plugin.yml names, and plays the players' actions typed on standard input, one command a line, until "stop".
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.WrappedWatchableObject;

/**
 * Plays each input line as a player action: it moves items itself and fires matching Bukkit
 * events, or it sends a ProtocolLib packet to the other players, and a handler that sets a click
 * to DENY stops the move.
 */
public class StandInServer {
	private final Server server = new Server("world");
	private final World world = server.getWorld("world");
	private final Map<String, Player> players = new HashMap<String, Player>();

	public static void main(String[] args) throws Exception {
		new StandInServer().run();
	}

	private void run() throws Exception {
		Bukkit.setServer(server);
		Properties pluginYml = new Properties();
		pluginYml.load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(pluginYml.getProperty("main")).newInstance();
		plugin.onEnable();
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for(String line = reader.readLine(); line != null; line = reader.readLine()) {
			String[] words = line.trim().split("\\s+");
			if(words[0].equals("stop")) {
				plugin.onDisable();
				return;
			}
			try {
				command(words);
			} catch(RuntimeException exception) {
				System.out.println("cannot do \"" + line.trim() + "\": " + exception.getMessage());
			}
		}
	}

	private void command(String[] words) throws Exception {
		Player player = players.get(words.length > 1 ? words[1] : "");
		Inventory inventory = player == null ? null : player.getInventory();
		if(player == null && " give inv anvil use click open put move sneak health ".contains(" " + words[0] + " ")) {
			throw new IllegalArgumentException("no player " + (words.length > 1 ? words[1] : ""));
		} else if(words[0].equals("join")) {
			players.put(words[1], new Player(words[1], at(words, 2)));
			server.addPlayer(players.get(words[1]));
			System.out.println(words[1] + " joined");
		} else if(words[0].equals("block")) {
			world.getBlockAt(at(words, 1)).setType(Material.valueOf(words[4]));
		} else if(words[0].equals("sign")) {
			Sign sign = (Sign) state(words, 1, Sign.class);
			String[] lines = String.join(" ", Arrays.copyOfRange(words, 4, words.length)).split("\\|");
			for(int i = 0; i < lines.length && i < 4; i++) {
				sign.setLine(i, lines[i]);
			}
		} else if(words[0].equals("hopper")) {
			ItemStack item = new ItemStack(Material.valueOf(words[1]));
			// Both inventories are new and empty, so handlers see only the moved item, not a real
			// hopper or chest.
			server.getPluginManager().callEvent(new InventoryMoveItemEvent(server.createInventory(null, 5, "Hopper"), item, server.createInventory(null, 27, "Chest"), true));
		} else if(words[0].equals("give")) {
			inventory.addItem(new ItemStack(Material.valueOf(words[2])));
		} else if(words[0].equals("inv")) {
			System.out.println(player.getName() + " has " + inventory);
		} else if(words[0].equals("anvil")) {
			ItemStack item = taken(inventory, slot(inventory, words[2]));
			Inventory anvil = new Inventory(InventoryType.ANVIL, 3, "Repairing", player);
			ItemStack result = item.clone();
			ItemMeta meta = result.getItemMeta();
			meta.setDisplayName(String.join(" ", Arrays.copyOfRange(words, 3, words.length)));
			result.setItemMeta(meta);
			anvil.setItem(0, item);
			anvil.setItem(2, result);
			InventoryClickEvent click = click(player, anvil, InventoryType.SlotType.RESULT, 2, InventoryAction.PICKUP_ALL);
			backToInventory(player, click.getResult() == Event.Result.DENY ? player.getItemOnCursor() : result);
		} else if(words[0].equals("use")) {
			ItemStack item = inventory.getItem(slot(inventory, words[2]));
			server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, item));
		} else if(words[0].equals("click")) {
			Inventory open = opened(player);
			int slot = slot(open, words[2]);
			ItemStack item = open.getItem(slot);
			InventoryAction action = item == null ? InventoryAction.NOTHING : InventoryAction.PICKUP_ALL;
			// Any result but DENY lets the pickup go through, so DEFAULT counts as allowed.
			if(click(player, open, InventoryType.SlotType.CONTAINER, slot, action).getResult() != Event.Result.DENY && item != null) {
				open.setItem(slot, null);
				backToInventory(player, item);
			}
		} else if(words[0].equals("open")) {
			player.openInventory(((Chest) state(words, 2, Chest.class)).getInventory());
		} else if(words[0].equals("put")) {
			Inventory open = opened(player);
			int to = slot(open, words[3]);
			if(open.getItem(to) != null) {
				throw new IllegalArgumentException("slot " + to + " is taken");
			}
			player.setItemOnCursor(taken(inventory, slot(inventory, words[2])));
			if(click(player, open, InventoryType.SlotType.CONTAINER, to, InventoryAction.PLACE_ALL).getResult() != Event.Result.DENY) {
				open.setItem(to, player.getItemOnCursor());
				player.setItemOnCursor(null);
			}
			// After a denied place the item is still on the cursor and goes back to the player's
			// inventory; after an allowed one the cursor is null and nothing is added.
			backToInventory(player, player.getItemOnCursor());
		} else if(words[0].equals("move")) {
			player.teleport(at(words, 2), TeleportCause.PLUGIN);
			sendToOthers(player, new PacketContainer(PacketType.Play.Server.REL_ENTITY_MOVE));
		} else if(words[0].equals("sneak")) {
			player.setSneaking(words[2].equals("on"));
			PacketContainer packet = new PacketContainer(PacketType.Play.Server.ENTITY_METADATA);
			packet.getWatchableCollectionModifier().read(0).add(new WrappedWatchableObject(0, (byte) (player.isSneaking() ? 0x02 : 0)));
			sendToOthers(player, packet);
		} else if(words[0].equals("health")) {
			PacketContainer packet = new PacketContainer(PacketType.Play.Server.ENTITY_METADATA);
			packet.getWatchableCollectionModifier().read(0).add(new WrappedWatchableObject(6, Float.valueOf(words[2])));
			sendToOthers(player, packet);
		} else {
			throw new IllegalArgumentException("unknown command");
		}
	}

	private Location at(String[] words, int from) {
		return new Location(world, Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	private BlockState state(String[] words, int from, Class<? extends BlockState> type) {
		BlockState state = world.getBlockAt(at(words, from)).getState();
		if(!type.isInstance(state)) {
			throw new IllegalArgumentException("no " + type.getSimpleName() + " there");
		}
		return state;
	}

	private static int slot(Inventory inventory, String text) {
		int slot = Integer.parseInt(text);
		if(slot < 0 || slot >= inventory.getSize()) {
			throw new IllegalArgumentException("no slot " + slot);
		}
		return slot;
	}

	private static ItemStack taken(Inventory inventory, int slot) {
		ItemStack item = inventory.getItem(slot);
		if(item == null) {
			throw new IllegalArgumentException("slot " + slot + " is empty");
		}
		inventory.setItem(slot, null);
		return item;
	}

	private static Inventory opened(Player player) {
		if(player.getOpenInventory() == null) {
			throw new IllegalArgumentException(player.getName() + " has no inventory open");
		}
		return player.getOpenInventory();
	}

	private InventoryClickEvent click(Player player, Inventory inventory, InventoryType.SlotType type, int slot, InventoryAction action) {
		InventoryClickEvent event = new InventoryClickEvent(player, inventory, type, slot, action);
		server.getPluginManager().callEvent(event);
		return event;
	}

	private static void backToInventory(Player player, ItemStack item) {
		player.setItemOnCursor(null);
		if(item != null) {
			player.getInventory().addItem(item);
		}
	}

	/** Sends every other player a packet about this one. */
	private void sendToOthers(Player about, PacketContainer packet) throws Exception {
		// The mover's entity id goes into the packet's first integer field, and the mover itself
		// gets no copy.
		packet.getIntegers().write(0, about.getEntityId());
		for(Player viewer : server.getOnlinePlayers()) {
			if(viewer != about) {
				ProtocolLibrary.getProtocolManager().sendServerPacket(viewer, packet);
			}
		}
	}
}
