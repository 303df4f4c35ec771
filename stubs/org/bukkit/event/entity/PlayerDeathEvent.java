package org.bukkit.event.entity;

import org.bukkit.entity.*;

/** Stand-in of Bukkit's event of a player's death. */
public class PlayerDeathEvent {

    private final Player player;

    public PlayerDeathEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    public EntityType getEntityType() {
        return EntityType.PLAYER;
    }
}
