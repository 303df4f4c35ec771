package org.bukkit.plugin;

/** Stand-in of Bukkit's plug-in. */
public interface Plugin {
}
