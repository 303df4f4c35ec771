package org.bukkit.entity;

/** Stand-in of Bukkit's entity types. */
public enum EntityType {
    PLAYER
}
