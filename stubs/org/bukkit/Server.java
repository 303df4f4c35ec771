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

    private final PluginManager pluginManager = new PluginManager();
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

    public OfflinePlayer[] getOfflinePlayers() {
        return players.values().toArray(new OfflinePlayer[0]);
    }

    // Handles one console line; false once the server has stopped.
    public boolean handle(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ");
        try {
            if (words[0].equals("join"))
                pluginManager.callEvent(new PlayerJoinEvent(players.computeIfAbsent(words[1], Player::new)));
            else if (words[0].equals("quit"))
                pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
            else if (words[0].equals("op"))
                player(words[1]).setOp(true);
            else if (words[0].equals("kill") || words[0].equals("die")) {
                Player victim = player(words[words[0].equals("kill") ? 2 : 1]);
                victim.setKiller(words[0].equals("kill") ? player(words[1]) : null);
                pluginManager.callEvent(new PlayerDeathEvent(victim));
            } else if (words[0].equals("click")) {
                InventoryClickEvent click = new InventoryClickEvent(player(words[1]).getOpenInventory());
                pluginManager.callEvent(click);
                System.out.println("Slot " + words[2] + (click.isCancelled() ? ": cancelled" : ": not cancelled"));
            } else if (words[0].equals("stop")) {
                plugin.onDisable();
                return false;
            } else {
                String[] command = line.substring(line.indexOf('/') + 1).split(" ");
                if (line.contains("/") && commands.containsKey(command[0]))
                    plugin.onCommand(line.startsWith("/") ? new CommandSender("CONSOLE") : player(words[0]),
                            new Command(command[0]), command[0], Arrays.copyOfRange(command, 1, command.length));
                else
                    System.out.println("Unknown command.");
            }
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            System.out.println("Can't read \"" + line + "\": " + e.getMessage());
        }
        return true;
    }

    private Player player(String name) {
        return Objects.requireNonNull(players.get(name), name + " has not joined");
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, "UTF-8"));
        Server server = new Server(new File("plugins"));
        Scanner in = new Scanner(System.in, "UTF-8");
        while (server.handle(in.hasNextLine() ? in.nextLine() : "stop"))
            ;
    }
}
