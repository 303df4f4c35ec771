package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in of Bukkit's event of a player who leaves. */
public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player player, String quitMessage) {
        super(player);
    }
}
