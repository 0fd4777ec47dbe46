// Stand-in for ProtocolLib 3.x.
package com.comphenix.protocol.events;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.Plugin;

import com.comphenix.protocol.PacketType;

public abstract class PacketAdapter implements PacketListener {
	protected Plugin plugin;
	private final Set<PacketType> types;

	public PacketAdapter(Plugin plugin, PacketType... types) {
		this.plugin = plugin;
		this.types = new HashSet<PacketType>(Arrays.asList(types));
	}

	public void onPacketSending(PacketEvent event) {
	}

	public Set<PacketType> getSendingTypes() {
		return types;
	}
}
