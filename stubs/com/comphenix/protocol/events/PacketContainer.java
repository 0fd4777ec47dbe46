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

	/** The entities, in the given world, whose ids the packet's integers carry (null for none). */
	public StructureModifier<Entity> getEntityModifier(World world) {
		List<Entity> found = new ArrayList<Entity>();
		for(int id : integers) {
			Entity match = null;
			for(Entity entity : world.getEntities()) {
				if(entity.getEntityId() == id) {
					match = entity;
				}
			}
			found.add(match);
		}
		return new StructureModifier<Entity>(found);
	}

	/** A copy whose watchable objects are copies too. */
	public PacketContainer deepClone() {
		PacketContainer copy = new PacketContainer(type);
		copy.integers.clear();
		copy.integers.addAll(integers);
		copy.watchables.clear();
		for(List<WrappedWatchableObject> list : watchables) {
			List<WrappedWatchableObject> listCopy = new ArrayList<WrappedWatchableObject>();
			for(WrappedWatchableObject object : list) {
				listCopy.add(new WrappedWatchableObject(object.getIndex(), object.getValue()));
			}
			copy.watchables.add(listCopy);
		}
		return copy;
	}
}
