/*
 * Plugin entry point that owns four UUID-keyed maps (kills, deaths, login stamp and accumulated
 * play time), which the Events listener fills and updates. On enable it creates those maps,
 * replays a join for each online player and registers the "stats.gui" permission. On disable it
 * replays a quit for each online player and writes the config. The "stats" command opens a
 * nine-slot menu of the sender's figures, and save writes one player's values under "stats.<uuid>"
 * and flushes the config file each time.
 */
package xyz.fensabex.plugins.stats;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class Stats extends JavaPlugin {

    private HashMap<UUID, Integer> kills;
    private HashMap<UUID, Integer> deaths;
    private HashMap<UUID, Long> loginTime;
    private HashMap<UUID, Long> playTime;

    private Events events;

    @Override
    public void onEnable() {
        // The maps are created before Events so that the join handler, called right below, finds
        // them.
        kills = new HashMap<>();
        deaths = new HashMap<>();
        loginTime = new HashMap<>();
        playTime = new HashMap<>();

        events = new Events(this);
        // The handler is called directly with a built event instead of being fired through the
        // plugin manager, so only this listener sees it; players already online get a login stamp
        // and their saved stats.
        for (Player player : getServer().getOnlinePlayers())
            events.onPlayerJoin(new PlayerJoinEvent(player, null));

        getServer().getPluginManager().addPermission(new Permission("stats.gui"));

        getLogger().info("Created by Alex Example!");
    }

    @Override
    public void onDisable() {
        // Each quit call folds the player's current session into play time and saves that player.
        for (Player player : getServer().getOnlinePlayers())
            events.onPlayerLeave(new PlayerQuitEvent(player, null));

        // Only players who joined this session have their stats loaded
        for (OfflinePlayer player : getServer().getOfflinePlayers())
            if (loginTime.containsKey(player.getUniqueId()))
                save(player.getUniqueId());

        // A final write of the config file after all per-player updates.
        saveConfig();

        getLogger().info("Created by Alex Example!");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Any branch for this command returns true so the server does not print usage; other
        // commands return false.
        if (cmd.getName().equalsIgnoreCase("stats")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;

                if (player.hasPermission("stats.gui"))
                    initialiseGUI(player);
                else
                    player.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
            } else
                sender.sendMessage(ChatColor.RED + "Only players can use this command.");

            return true;
        }

        return false;
    }

    public void save(UUID uuid) {
        if (!getConfig().contains("stats"))
            getConfig().createSection("stats");

        if (!getConfig().contains("stats." + uuid.toString()))
            getConfig().createSection("stats." + uuid.toString());

        // Absent entries are written as zero, and a player with no stored total gets the current
        // session length as play time.
        getConfig().set("stats." + uuid.toString() + ".kills", kills.containsKey(uuid) ? kills.get(uuid) : 0);
        getConfig().set("stats." + uuid.toString() + ".deaths", deaths.containsKey(uuid) ? deaths.get(uuid) : 0);
        getConfig().set("stats." + uuid.toString() + ".playtime", playTime.containsKey(uuid) ? playTime.get(uuid) : System.currentTimeMillis() - loginTime.get(uuid));

        saveConfig();
    }

    private void initialiseGUI(Player player) {
        // This title is what Events compares against to cancel clicks, so the two strings must
        // stay identical.
        Inventory gui = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', "&e&lStats"));

        ItemStack kills = new ItemStack(Material.IRON_SWORD);
        ItemStack deaths = new ItemStack(Material.BONE);
        ItemStack playTime = new ItemStack(Material.COMPASS);

        ItemMeta meta = kills.getItemMeta();

        if (this.kills.containsKey(player.getUniqueId()))
            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lKills: &7&n" + this.kills.get(player.getUniqueId())));
        else
            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lKills: &7&n0"));

        kills.setItemMeta(meta);

        meta = deaths.getItemMeta();

        if (this.deaths.containsKey(player.getUniqueId()))
            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&e&lDeaths: &7&n" + this.deaths.get(player.getUniqueId())));
        else
            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&e&lDeaths: &7&n0"));

        deaths.setItemMeta(meta);

        meta = playTime.getItemMeta();

        // The elapsed session is folded into the total here, and the login stamp is reset to now
        // just below, so the quit handler does not count the same stretch twice.
        if (this.playTime.containsKey(player.getUniqueId()))
            this.playTime.put(player.getUniqueId(), this.playTime.get(player.getUniqueId()) + (System.currentTimeMillis() - loginTime.get(player.getUniqueId())));
        else
            this.playTime.put(player.getUniqueId(), System.currentTimeMillis() - loginTime.get(player.getUniqueId()));

        loginTime.put(player.getUniqueId(), System.currentTimeMillis());

        long millis = this.playTime.get(player.getUniqueId());
        // Each unit is derived from the one before it, e.g. 3,725,000 ms gives 3725 s, 62 min and
        // 1 h, shown as 1 hour, 2 minutes and 5 seconds.
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;

        // Minutes and seconds are reduced modulo 60, but hours are not capped, and each unit is
        // made singular only when it equals 1.
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&d&lPlay Time: &7&n" + hours + (hours == 1 ? " hour, " : " hours, ") + (minutes % 60) + (minutes % 60 == 1 ? " minute and " : " minutes and ") + (seconds % 60) + (seconds % 60 == 1 ? " second." : " seconds.")));

        playTime.setItemMeta(meta);

        // Slots 0, 4 and 8 put the three items at the left, middle and right of the single
        // nine-slot row.
        gui.setItem(0, kills);
        gui.setItem(4, deaths);
        gui.setItem(8, playTime);

        player.openInventory(gui);
    }

    /**
     * The getters return the live maps, so changes made by Events are the same data that save and
     * the menu read.
     */
    public HashMap<UUID, Integer> getKills() {
        return kills;
    }

    public HashMap<UUID, Integer> getDeaths() {
        return deaths;
    }

    public HashMap<UUID, Long> getLoginTime() {
        return loginTime;
    }

    public HashMap<UUID, Long> getPlayTime() {
        return playTime;
    }

    public Events getEvents() {
        return events;
    }
}
