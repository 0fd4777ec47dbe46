// Stand-in for ProtocolLib 3.x.
package com.comphenix.protocol.events;

import java.util.Set;

import com.comphenix.protocol.PacketType;

public interface PacketListener {
	void onPacketSending(PacketEvent event);

	Set<PacketType> getSendingTypes();
}
