package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in of Bukkit's event of a player who joins. */
public class PlayerJoinEvent extends PlayerEvent {

    public PlayerJoinEvent(Player player, String joinMessage) {
        super(player);
    }
}
