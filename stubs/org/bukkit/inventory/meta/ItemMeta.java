package org.bukkit.inventory.meta;

/** Stand-in of Bukkit's item meta. */
public class ItemMeta {

    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
