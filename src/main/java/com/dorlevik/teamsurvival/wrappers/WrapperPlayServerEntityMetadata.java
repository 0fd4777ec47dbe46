package com.dorlevik.teamsurvival.wrappers;

import java.util.List;

import org.bukkit.entity.Entity;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedWatchableObject;

/**
 * Wraps an entity metadata packet: the id of the entity it is about and its list of watchable
 * objects.
 */
public class WrapperPlayServerEntityMetadata {
	public static final PacketType TYPE = PacketType.Play.Server.ENTITY_METADATA;

	protected PacketContainer handle;

	public WrapperPlayServerEntityMetadata() {
		// A fresh packet of the metadata type, with entity id and metadata list left at their
		// defaults.
		this(new PacketContainer(TYPE));
	}

	public WrapperPlayServerEntityMetadata(PacketContainer packet) {
		this.handle = packet;
	}

	public PacketContainer getHandle() {
		return handle;
	}

	/**
	 * The entity whose id the packet carries, in the world of the player the packet goes to.
	 */
	public Entity getEntity(PacketEvent event) {
		// The id is looked up in the receiving player's world, not in the world of the entity
		// itself.
		return handle.getEntityModifier(event.getPlayer().getWorld()).read(0);
	}

	public void setEntityId(int value) {
		// The entity id is the packet's first integer field, which getEntity also reads.
		handle.getIntegers().write(0, value);
	}

	public List<WrappedWatchableObject> getEntityMetadata() {
		return handle.getWatchableCollectionModifier().read(0);
	}

	public void setEntityMetadata(List<WrappedWatchableObject> value) {
		handle.getWatchableCollectionModifier().write(0, value);
	}
}
