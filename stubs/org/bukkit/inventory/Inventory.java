package org.bukkit.inventory;

/** Stand-in of Bukkit's inventory. */
public class Inventory {

    private final ItemStack[] items;
    private final String title;

    /**
     * Accepts any size, unlike Bukkit, which requires chest sizes in multiples of nine.
     */
    public Inventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        String text = title;
        for (int slot = 0; slot < items.length; slot++)
            if (items[slot] != null)
                text += "\n  " + slot + ": " + items[slot];
        return text;
    }
}
