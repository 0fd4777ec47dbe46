/*
 * Makes each player see other players who are out of their line of sight as crouching, by
 * rewriting outgoing entity metadata packets through ProtocolLib. The metadata listener caches
 * each target's real flag byte per receiving player and sets the crouch bit only on copies sent to
 * receivers without line of sight. Movement, look, status and entity packets make SetSneak resend
 * that cached flag, so the view is refreshed as players move.
 */
package com.dorlevik.teamsurvival;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;
import com.dorlevik.teamsurvival.wrappers.WrapperPlayServerEntityMetadata;

import java.util.WeakHashMap;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class TeamName implements Listener {
    ProtocolManager protocolManager;
    JavaPlugin plugin;

    private static final int ENTITY_CROUCHED = 2;

    /**
     * Outer key is the receiving player and inner key the target player; the value is the target's
     * last unmodified flag byte at metadata index 0. Weak keys let entries drop once the players
     * are no longer referenced elsewhere.
     */
    WeakHashMap<Entity, WeakHashMap<Entity, Byte>> sneakByte = new WeakHashMap<Entity, WeakHashMap<Entity, Byte>>();

    public TeamName(JavaPlugin plugin) {
        this.plugin = plugin;

        protocolManager =ProtocolLibrary.getProtocolManager();
        // The first entity in each of these packets is read in the receiver's world and passed to
        // SetSneak along with the event.
        protocolManager.addPacketListener(new PacketAdapter(plugin,
    		PacketType.Play.Server.REL_ENTITY_MOVE, PacketType.Play.Server.ENTITY_MOVE_LOOK, 
            PacketType.Play.Server.ENTITY_LOOK, PacketType.Play.Server.ENTITY_STATUS, 
            PacketType.Play.Server.ENTITY) {
            
            @Override
            public void onPacketSending(PacketEvent event) {
                SetSneak(event.getPacket().getEntityModifier(event.getPlayer().getWorld()).read(0), event);
            }
        });

        protocolManager.addPacketListener(new PacketAdapter(plugin,
            PacketType.Play.Server.ENTITY_METADATA) {
            
            @Override
            public void onPacketSending(PacketEvent event) {
                WrapperPlayServerEntityMetadata packet = new WrapperPlayServerEntityMetadata(event.getPacket());
                // validate entity
                Entity entity = packet.getEntity(event);
                if(!(entity instanceof Player))
                    return;
                
                Player target = (Player)entity;
                WrappedDataWatcher watcher = new WrappedDataWatcher(packet.getEntityMetadata());

                // Index 0 is the entity's base flag byte; it is null when this packet does not
                // carry index 0.
                Byte flag = watcher.getByte(0);

                if(!sneakByte.containsKey(event.getPlayer()))
                    sneakByte.put(event.getPlayer(), new WeakHashMap<Entity, Byte>());

                WeakHashMap<Entity, Byte> targetFlags = sneakByte.get(event.getPlayer());
                // The unmodified flag is stored, so the cache never holds the faked crouch bit; a
                // packet without it keeps the last one stored.
                if(flag != null)
                    targetFlags.put(target, flag);

                Player me = event.getPlayer();
                // players out of sight are sent with the crouched flag set
                if(!me.hasLineOfSight(target) && flag != null) {
                    // The deep clone is changed instead of the original packet object, which may
                    // also be sent to other players.
                    packet = new WrapperPlayServerEntityMetadata(packet.getHandle().deepClone());
                    watcher = new WrappedDataWatcher(packet.getEntityMetadata());
                    // OR keeps the other bits: a real flag of 1 is sent as 3, and a flag that
                    // already has bit 2 set stays the same.
                    watcher.setObject(0, (byte) (flag | ENTITY_CROUCHED));
                    event.setPacket(packet.getHandle());
                }
            }
        });



    }

    /**
     * Builds a metadata packet for a player entity holding only index 0, set to the cached real
     * flag for this receiver, or 0 when nothing is cached yet.
     */
    void SetSneak(Entity entity, PacketEvent event) {
        if (entity == null || entity.getType() != EntityType.PLAYER)
            return;

        Byte flag = 0;
        if(sneakByte.containsKey(event.getPlayer())) {
            flag = (sneakByte.get(event.getPlayer())).get(entity);
            if(flag == null)
                flag = 0;
        }

        WrapperPlayServerEntityMetadata packet = new WrapperPlayServerEntityMetadata();
        WrappedDataWatcher watcher = new WrappedDataWatcher();
        watcher.setObject(0, flag);
        packet.setEntityId(entity.getEntityId());
        packet.setEntityMetadata(watcher.getWatchableObjects());

        try {
            // A failed send is logged with only the exception message, and the original packet
            // still goes out.
            protocolManager.sendServerPacket(event.getPlayer(), packet.getHandle());
        } catch (Exception e) {
            Utils.Log(e.getMessage());
        }
   	}
}
