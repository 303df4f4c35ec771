package org.bukkit;

import org.bukkit.inventory.Inventory;

/** Stand-in of Bukkit's static entry point. */
public final class Bukkit {

    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }
}
