/*
 * Keeps per-player kills, deaths and play time in the maps owned by the Stats plugin. It fills
 * them from the config when a player joins and writes them back through Stats.save when the player
 * quits and after each kill. Joining stamps a login time and quitting adds the time since that
 * stamp to the running total, so a join must come before the quit for the same player. Clicks in
 * the inventory titled with the coloured "Stats" text are cancelled, so the menu's items cannot be
 * taken.
 */
package xyz.fensabex.plugins.stats;

import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Events implements Listener {

    private final Stats stats;

    public Events(Stats stats) {
        this.stats = stats;
        // Registering here means constructing the listener is enough to wire its handlers, and
        // Stats.onEnable constructs it once.
        stats.getServer().getPluginManager().registerEvents(this, stats);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        // This epoch-millisecond stamp marks the start of the current session's interval, read by
        // the quit handler and by the stats menu.
        stats.getLoginTime().put(e.getPlayer().getUniqueId(), System.currentTimeMillis());

        // Only players with a saved section get their maps filled; new players stay absent, which
        // save and the menu read as zero.
        if (stats.getConfig().contains("stats." + e.getPlayer().getUniqueId())) {
            stats.getKills().put(e.getPlayer().getUniqueId(), stats.getConfig().getInt("stats." + e.getPlayer().getUniqueId() + ".kills"));
            stats.getDeaths().put(e.getPlayer().getUniqueId(), stats.getConfig().getInt("stats." + e.getPlayer().getUniqueId() + ".deaths"));
            stats.getPlayTime().put(e.getPlayer().getUniqueId(), stats.getConfig().getLong("stats." + e.getPlayer().getUniqueId() + ".playtime"));
        }
    }

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent e) {
        // Adds this session to the stored total, e.g. 60,000 ms stored plus a 30,000 ms session
        // gives 90,000 ms.
        if (stats.getPlayTime().containsKey(e.getPlayer().getUniqueId()))
            stats.getPlayTime().put(e.getPlayer().getUniqueId(),
                    stats.getPlayTime().get(e.getPlayer().getUniqueId()) + (System.currentTimeMillis() - stats.getLoginTime().get(e.getPlayer().getUniqueId())));
        else
            stats.getPlayTime().put(e.getPlayer().getUniqueId(), System.currentTimeMillis() - stats.getLoginTime().get(e.getPlayer().getUniqueId()));

        stats.save(e.getPlayer().getUniqueId());
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        // Only deaths with a killer count, and each one adds a kill to the killer and a death to
        // the victim.
        if (e.getEntity().getKiller() != null & e.getEntityType() == EntityType.PLAYER) {
            if (stats.getKills().containsKey(e.getEntity().getKiller().getUniqueId()))
                stats.getKills().put(e.getEntity().getKiller().getUniqueId(), stats.getKills().get(e.getEntity().getKiller().getUniqueId()) + 1);
            else
                stats.getKills().put(e.getEntity().getKiller().getUniqueId(), 1);

            if (stats.getDeaths().containsKey(e.getEntity().getUniqueId()))
                stats.getDeaths().put(e.getEntity().getUniqueId(), stats.getDeaths().get(e.getEntity().getUniqueId()) + 1);
            else
                stats.getDeaths().put(e.getEntity().getUniqueId(), 1);

            // Both players are saved at once so the new kill and death are persisted together.
            stats.save(e.getEntity().getUniqueId());
            stats.save(e.getEntity().getKiller().getUniqueId());
        }
    }

    @EventHandler
    public void onPlayerInteractWithGUI(InventoryClickEvent e) {
        // The title must match the exact translated string built in initialiseGUI, or clicks in
        // the menu will not be blocked.
        if (e.getInventory().getTitle().equals(ChatColor.translateAlternateColorCodes('&', "&e&lStats")))
            e.setCancelled(true);
    }
}
