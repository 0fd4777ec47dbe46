/*
 * Bukkit listener that receives block-break events once an instance is registered with the plugin
 * manager.
 */
package com.dorlevik.teamsurvival;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class TeamFort implements Listener {

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
    }
}
