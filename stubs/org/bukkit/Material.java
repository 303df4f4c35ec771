package org.bukkit;

/** Stand-in of Bukkit's item types. */
public enum Material {
    IRON_SWORD, BONE, COMPASS
}
