// Stand-in for ProtocolLib 3.x.
package com.comphenix.protocol;

public class PacketType {
	private final String name;

	private PacketType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * Six server types only; ProtocolLib defines many more.
	 */
	public static class Play {
		public static class Server {
			public static final PacketType ENTITY = new PacketType("ENTITY");
			public static final PacketType REL_ENTITY_MOVE = new PacketType("REL_ENTITY_MOVE");
			public static final PacketType ENTITY_LOOK = new PacketType("ENTITY_LOOK");
			public static final PacketType ENTITY_MOVE_LOOK = new PacketType("ENTITY_MOVE_LOOK");
			public static final PacketType ENTITY_STATUS = new PacketType("ENTITY_STATUS");
			public static final PacketType ENTITY_METADATA = new PacketType("ENTITY_METADATA");
		}
	}
}
