// Stand-in for ProtocolLib 3.x.
package com.comphenix.protocol.events;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;
import org.bukkit.entity.Entity;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.WrappedWatchableObject;

public class PacketContainer {
	private final PacketType type;
	private final List<Integer> integers = new ArrayList<Integer>();
	private final List<List<WrappedWatchableObject>> watchables = new ArrayList<List<WrappedWatchableObject>>();

	/**
	 * Every type gets one int and one watchable list, unlike ProtocolLib, whose containers hold
	 * the fields of the actual packet.
	 */
	public PacketContainer(PacketType type) {
		this.type = type;
		integers.add(0);
		watchables.add(new ArrayList<WrappedWatchableObject>());
	}

	public PacketType getType() {
		return type;
	}

	public StructureModifier<Integer> getIntegers() {
		return new StructureModifier<Integer>(integers);
	}

	public StructureModifier<List<WrappedWatchableObject>> getWatchableCollectionModifier() {
		return new StructureModifier<List<WrappedWatchableObject>>(watchables);
	}

	/** The entity, in the given world, whose id the packet carries (null for none). */
	public StructureModifier<Entity> getEntityModifier(World world) {
		List<Entity> found = new ArrayList<Entity>();
		found.add(null);
		for(Entity entity : world.getEntities()) {
			if(entity.getEntityId() == integers.get(0)) {
				found.set(0, entity);
			}
		}
		return new StructureModifier<Entity>(found);
	}

	/** A copy whose watchable objects are copies too. */
	public PacketContainer deepClone() {
		PacketContainer copy = new PacketContainer(type);
		copy.integers.set(0, integers.get(0));
		for(WrappedWatchableObject object : watchables.get(0)) {
			copy.watchables.get(0).add(new WrappedWatchableObject(object.getIndex(), object.getValue()));
		}
		return copy;
	}
}
