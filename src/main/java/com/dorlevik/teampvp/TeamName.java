/*
 * Uses ProtocolLib packet listeners to make players that a viewer cannot see appear crouched to
 * that viewer. Entity metadata packets about a player are recorded per viewer in sneakByte with
 * their real flags byte. When the viewer has no line of sight to the target, the outgoing packet
 * is swapped for a copy with the crouch bit set. Movement, look, status and entity packets about a
 * player call SetSneak, which sends the viewer a new metadata packet built from the last recorded
 * byte.
 */
package com.dorlevik.teampvp;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;
import com.dorlevik.teamsurvival.Utils;
import com.dorlevik.teamsurvival.wrappers.WrapperPlayServerEntityMetadata;

import java.util.WeakHashMap;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class TeamName implements Listener {
	
	/**
	 * Bit ORed into the flags byte at metadata index 0 for targets out of sight.
	 */
	private static final int ENTITY_CROUCHED = 0x02;
	ProtocolManager protocolManager;
	JavaPlugin plugin;
	
	/**
	 * Maps viewer to (target to last real flags byte). Weak keys let entries be dropped once the
	 * entity objects are no longer referenced elsewhere.
	 */
	WeakHashMap<Entity, WeakHashMap<Entity, Byte>> sneakByte = new WeakHashMap<Entity, WeakHashMap<Entity, Byte>>();
	
	public TeamName(JavaPlugin plugin) {
		this.plugin = plugin;
		this.protocolManager = ProtocolLibrary.getProtocolManager();
		
		protocolManager.addPacketListener(new PacketAdapter(plugin, 
				PacketType.Play.Server.REL_ENTITY_MOVE,
				PacketType.Play.Server.ENTITY_MOVE_LOOK,
				PacketType.Play.Server.ENTITY_LOOK,
				PacketType.Play.Server.ENTITY_STATUS,
				PacketType.Play.Server.ENTITY)
			{  
		        @Override  
		        public void onPacketSending(PacketEvent event) {  
		            // The first entity field of the packet, looked up in the viewer's world, is
		            // the entity whose flags are resent; SetSneak ignores null and non-player
		            // entities.
		            SetSneak(event.getPacket().getEntityModifier(event.getPlayer().getWorld()).read(0), event);
		        }  
		    });
		
		protocolManager.addPacketListener(new PacketAdapter(plugin, 
				PacketType.Play.Server.ENTITY_METADATA)
			{  
		        @Override  
		        public void onPacketSending(PacketEvent event) {
		        	WrapperPlayServerEntityMetadata packet = new WrapperPlayServerEntityMetadata(event.getPacket());
		        	Entity entity = packet.getEntity(event); 

		        	if(entity instanceof Player) {
		        		Player target = (Player)entity;
		        		WrappedDataWatcher watcher = new WrappedDataWatcher(packet.getEntityMetadata());
		        		// Index 0 holds the flags byte. When flag is null, nothing is recorded and
		        		// the packet is left unchanged.
		        		Byte flag = watcher.getByte(0);
		        		
		        		// The inner map is created on the first metadata packet for a viewer.
		        		if(!sneakByte.containsKey(event.getPlayer())) {
		        			sneakByte.put(event.getPlayer(), new WeakHashMap<Entity, Byte>());
		        		}
		        		
		        		WeakHashMap<Entity, Byte> targetFlags = sneakByte.get(event.getPlayer());
		        		// The unmodified flag is stored, so crouching added for hidden targets is
		        		// not saved back; a packet without it keeps the last one stored.
		        		if(flag != null) {
		        			targetFlags.put(target, flag);
		        		}
		        		
		        		Player me = event.getPlayer();
		        		
		        		// Targets out of sight are shown as crouching to the viewer
		        		if(!me.hasLineOfSight(target)) {
		        			if(flag != null) {
				        		// The packet is deep-cloned before it is edited, so only this
				        		// viewer's copy gets the crouch bit. For example, a flag of 0x00
				        		// is sent as 0x02, and 0x08 is sent as 0x0A.
				        		packet = new WrapperPlayServerEntityMetadata(packet.getHandle().deepClone());
				        		watcher = new WrappedDataWatcher(packet.getEntityMetadata());
				        		watcher.setObject(0, (byte)(flag | ENTITY_CROUCHED));
				        		event.setPacket(packet.getHandle());
		        			}
		        		}
		        	}
		        }
		    });
	}
	
	/**
	 * Resends the target's last recorded flags to the viewer of a movement-type packet, as a new
	 * metadata packet that holds only index 0. Send errors are logged, not thrown, so the original
	 * packet still goes out.
	 */
	void SetSneak(Entity entity, PacketEvent event) {
		
		if(entity != null && entity.getType() == EntityType.PLAYER) {
			// A viewer or target with no metadata packet yet falls back to 0.
			Byte flag = sneakByte.containsKey(event.getPlayer()) ? sneakByte.get(event.getPlayer()).get(entity) : null;
			if(flag == null) {
				flag = 0;
			}
			WrapperPlayServerEntityMetadata packet = new WrapperPlayServerEntityMetadata();
			WrappedDataWatcher watcher = new WrappedDataWatcher();
			watcher.setObject(0, flag);
			packet.setEntityId(entity.getEntityId());
			packet.setEntityMetadata(watcher.getWatchableObjects());

			try {
				protocolManager.sendServerPacket(event.getPlayer(), packet.getHandle());					
			} catch (Exception exception) {
				Utils.Log(exception.getMessage());
			}
		}
	}
}
