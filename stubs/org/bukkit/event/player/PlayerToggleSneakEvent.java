// Stand-in server API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's, this is not an Event and cannot be cancelled.
 */
public record PlayerToggleSneakEvent(Player getPlayer, boolean isSneaking) {
}
