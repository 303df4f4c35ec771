package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in of Bukkit's server, and a console program that runs the plug-in that plugin.yml names.
 */
public class Server {

    private PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<?, ?> commands;
    private final JavaPlugin plugin;

    public Server(File pluginsFolder) throws ReflectiveOperationException {
        Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        commands = (Map<?, ?>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Lists only players who are joined now, while Bukkit also returns every player who has played
     * before and left.
     */
    public OfflinePlayer[] getOfflinePlayers() {
        return players.values().toArray(new OfflinePlayer[0]);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public boolean handle(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ");
        if (words[0].equals("join"))
            pluginManager.callEvent(new PlayerJoinEvent(players.computeIfAbsent(words[1], Player::new), null));
        else if (words[0].equals("quit"))
            pluginManager.callEvent(new PlayerQuitEvent(players.remove(words[1]), null));
        else if (words[0].equals("op"))
            players.get(words[1]).setOp(true);
        else if (words[0].equals("kill") || words[0].equals("die")) {
            Player victim = players.get(words[words[0].equals("kill") ? 2 : 1]);
            victim.setKiller(words[0].equals("kill") ? players.get(words[1]) : null);
            pluginManager.callEvent(new PlayerDeathEvent(victim));
        } else if (words[0].equals("click")) {
            InventoryClickEvent click = new InventoryClickEvent(players.get(words[1]).getOpenInventory());
            pluginManager.callEvent(click);
            System.out.println("Slot " + words[2] + (click.isCancelled() ? ": cancelled" : ": not cancelled"));
        } else if (words[0].equals("reload")) {
            // Unlike Bukkit's reload, this keeps the same plug-in object, and so its cached
            // config, and clears only the registered listeners.
            plugin.onDisable();
            pluginManager = new PluginManager();
            plugin.onEnable();
        } else if (words[0].equals("stop")) {
            plugin.onDisable();
            return false;
        } else {
            String[] command = line.substring(line.indexOf('/') + 1).split(" ");
            if (line.contains("/") && commands.containsKey(command[0]))
                plugin.onCommand(line.startsWith("/") ? new CommandSender("CONSOLE") : players.get(words[0]),
                        new Command(command[0]), command[0], Arrays.copyOfRange(command, 1, command.length));
        }
        return true;
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, "UTF-8"));
        Server server = new Server(new File("plugins"));
        Scanner in = new Scanner(System.in, "UTF-8");
        while (server.handle(in.hasNextLine() ? in.nextLine() : "stop"))
            ;
    }
}
