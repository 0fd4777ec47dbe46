// Stand-in for ProtocolLib 3.x.
package com.comphenix.protocol.wrappers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class WrappedDataWatcher {
	private final TreeMap<Integer, WrappedWatchableObject> objects = new TreeMap<Integer, WrappedWatchableObject>();

	public WrappedDataWatcher() {
	}

	public WrappedDataWatcher(List<WrappedWatchableObject> watchableObjects) {
		for(WrappedWatchableObject object : watchableObjects) {
			objects.put(object.getIndex(), object);
		}
	}

	public Byte getByte(int index) {
		return objects.containsKey(index) ? (Byte) objects.get(index).getValue() : null;
	}

	public void setObject(int index, Object value) {
		if(objects.containsKey(index)) {
			objects.get(index).setValue(value);
		} else {
			objects.put(index, new WrappedWatchableObject(index, value));
		}
	}

	public List<WrappedWatchableObject> getWatchableObjects() {
		return new ArrayList<WrappedWatchableObject>(objects.values());
	}
}
