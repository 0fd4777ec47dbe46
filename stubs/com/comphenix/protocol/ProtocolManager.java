// Stand-in for ProtocolLib 3.x.
package com.comphenix.protocol;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.events.PacketListener;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;

public class ProtocolManager {
	private final List<PacketListener> listeners = new ArrayList<PacketListener>();

	public void addPacketListener(PacketListener listener) {
		listeners.add(listener);
	}

	/**
	 * Runs the matching listeners and prints a line naming the receiver, type and entity;
	 * ProtocolLib would send the packet to the client.
	 */
	public void sendServerPacket(Player receiver, PacketContainer packet) throws InvocationTargetException {
		for(PacketListener listener : new ArrayList<PacketListener>(listeners)) {
			if(listener.getSendingTypes().contains(packet.getType())) {
				PacketEvent event = new PacketEvent(packet, receiver);
				listener.onPacketSending(event);
				packet = event.getPacket();
			}
		}
		Entity about = packet.getEntityModifier(receiver.getWorld()).read(0);
		String line = receiver.getName() + " <- " + packet.getType() + " about " + about;
		if(packet.getType() == PacketType.Play.Server.ENTITY_METADATA) {
			line += " flags=" + new WrappedDataWatcher(packet.getWatchableCollectionModifier().read(0)).getByte(0);
		}
		System.out.println(line);
	}
}
