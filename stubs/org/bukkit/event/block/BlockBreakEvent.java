// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.event.block;

import org.bukkit.event.Event;

/**
 * Holds no block or player and can't be cancelled, unlike Bukkit's.
 */
public class BlockBreakEvent extends Event {
}
