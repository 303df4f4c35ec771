package org.bukkit;

import java.util.UUID;

/** Stand-in of Bukkit's player, online or not. */
public interface OfflinePlayer {

    UUID getUniqueId();
}
