package org.bukkit.event;

/** Stand-in of Bukkit's mark on a class of EventHandler methods. */
public interface Listener {
}
