package org.bukkit.permissions;

/** Stand-in of Bukkit's permission. */
public class Permission {

    public Permission(String name) {
    }
}
