/*
 * Tests the Stats plug-in end to end. A test may first seed config.yml in its own temporary
 * plugins folder, then replays console lines on a new Server and checks both the printed text and
 * the config.yml read back afterwards. Stat paths are stats.<uuid>.<key>, with the UUID taken from
 * the player's name, so tests can build them without a server.
 */
package xyz.fensabex.plugins.stats;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the plug-in through the stand-in server as its console does.
 */
class StatsTest {

    @TempDir
    File plugins;

    private final FileConfiguration config = new FileConfiguration();

    // Runs the lines on a new server, reads config.yml back and returns what was printed.
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Captures all printed output, which includes the messages sent to players and to the
        // console.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Server server = new Server(plugins);
        for (String line : lines) {
            server.handle(line);
            // A one-millisecond pause between lines keeps successive events at distinct clock
            // times.
            Thread.sleep(1);
        }
        System.setOut(console);
        // Throws if no config.yml was written, so every test relies on itself or the plug-in
        // saving one.
        config.load(new File(plugins, "Stats/config.yml"));
        return out.toString("UTF-8");
    }

    private static String path(String name, String key) {
        return "stats." + new Player(name).getUniqueId() + "." + key;
    }

    @Test
    void joinLoadsThePlayTimeShownAndQuitSaves() throws Exception {
        // 3725000 ms is 1 h (3600000) + 2 min (120000) + 5 s (5000), which is the text expected
        // from /stats.
        config.set(path("alex", "playtime"), 3725000);
        config.save(new File(plugins, "Stats/config.yml"));
        assertTrue(run("join alex", "op alex", "alex /stats", "quit alex").contains("1 hour, 2 minutes and 5 seconds."));
        assertTrue(config.contains(path("alex", "kills")));
    }

    @Test
    void killCountsForBothAndSavesButDeathWithNoKillerDoesNot() throws Exception {
        // Alex kills bob twice. The expected 2 for each shows that the death with no killer
        // changed neither saved count and that counts carried across the reload.
        run("join alex", "join bob", "die bob", "kill alex bob", "reload", "kill alex bob");
        assertEquals(2, config.getInt(path("alex", "kills")));
        assertEquals(2, config.getInt(path("bob", "deaths")));
    }

    @Test
    void statsMenuIsForAnOperatorAloneAndStopSavesEachWhoJoined() throws Exception {
        config.set(path("bob", "playtime"), 1);
        config.save(new File(plugins, "Stats/config.yml"));
        assertEquals("alex opens §e§lStats\n  0: IRON_SWORD §c§lKills: §7§n0\n  4: BONE §e§lDeaths: §7§n0\n"
                + "  8: COMPASS §d§lPlay Time: §7§n0 hours, 0 minutes and 0 seconds.\n"
                + "bob: §cYou don't have permission to use this command.\nCONSOLE: §cOnly players can use this command.\n",
                run("join alex", "join bob", "op alex", "alex /stats", "bob /stats", "/stats", "stop"));
        assertTrue(config.getLong(path("bob", "playtime")) > 1);
    }

    @Test
    void clickIsCancelledInTheStatsMenuAlone() throws Exception {
        String out = run("join alex", "op alex", "click alex 4", "alex /stats", "click alex 4", "stop");
        assertTrue(out.startsWith("Slot 4: not cancelled") && out.endsWith("Slot 4: cancelled\n"));
    }
}
