/*
 * Entry point that, when enabled, registers itself, a TeamCompass and a TeamName as event
 * listeners and logs that it is running; on disable it only logs a message.
 */
package com.dorlevik.teamsurvival;

import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class TeamPvpPlugin extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        // register events
        PluginManager manager = getServer().getPluginManager();
        manager.registerEvents(this, this);
        manager.registerEvents(new TeamCompass(this), this);
        manager.registerEvents(new TeamName(this), this);

        Utils.Log("Team Survival is running.");
    }

    @Override
    public void onDisable() {
        Utils.Log("Team survival is not running.");
    }

}
