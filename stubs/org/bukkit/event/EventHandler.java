package org.bukkit.event;

import java.lang.annotation.*;

/** Stand-in of Bukkit's mark on a method that takes an event. */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
