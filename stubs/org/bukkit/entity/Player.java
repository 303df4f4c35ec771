package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** Stand-in of Bukkit's player, with an offline-mode UUID. */
public class Player extends CommandSender implements OfflinePlayer {

    private final UUID uuid;
    private Player killer;
    private Inventory openInventory = new Inventory(36, "Inventory");

    public Player(String name) {
        super(name);
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    /**
     * Also prints the inventory to stdout, which Bukkit does not.
     */
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println(name + " opens " + inventory);
    }
}
