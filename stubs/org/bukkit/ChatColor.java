package org.bukkit;

/** Stand-in of Bukkit's chat colours. */
public enum ChatColor {
    RED;

    public static String translateAlternateColorCodes(char altChar, String text) {
        // Unlike Bukkit, this stub keeps the code letter's case instead of lowercasing it.
        return text.replaceAll("\\Q" + altChar + "\\E(?=[0-9A-FK-ORa-fk-or])", "\u00A7");
    }

    @Override
    public String toString() {
        return "\u00A7c";
    }
}
