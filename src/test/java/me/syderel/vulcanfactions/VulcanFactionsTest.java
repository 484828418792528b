/*
 * Runs the plug-in on StandInServer and checks its lifecycle from the printed lines. With Vault,
 * KoTH and a valid licence it enables, answers commands and leaves no static state after stopping;
 * without Vault or the licence it disables itself, and without KoTH it logs a severe line. It also
 * checks the join greeting and that the armour line needs all four leather pieces.
 */
package me.syderel.vulcanfactions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import me.syderel.vulcanfactions.Handlers.LicenceHandler;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class VulcanFactionsTest {
    /**
     * Load order for StandInServer: its two built-in plug-ins first, then this project's compiled
     * classes.
     */
    static final String ALL = "Vault KoTH target/classes";
    static final String DISABLING = "[INFO] [VulcanFactions] Disabling VulcanFactions v1.0";
    static final String UNKNOWN = "[Steve] Unknown command. Type \"/help\" for help.";

    /**
     * Each test starts licensed, since withoutVaultOrKothOrTheKeyItStops turns the licence off.
     */
    @BeforeEach
    void licence() {
        LicenceHandler.setLicence(true);
    }

    @Test
    void enablesRegistersAndDisablesCleanly() throws Exception {
        List<String> out = StandInServer.run(ALL, "join Steve", "Steve /vulcanfactions i", "/hardreset");
        assertTrue(out.containsAll(Arrays.asList("[INFO] [VulcanFactions] There is currently no KoTH running.",
                "§c[Vulcan]§7Licence valid", "[Steve] §9Your faction", "§c[Vulcan]§7Usage: hardreset stats", DISABLING)));
        assertFalse(out.stream().anyMatch(line -> line.startsWith("[SEVERE]")));
        // Once stop has disabled the plug-in, its static instance and command map are expected to
        // be cleared.
        assertNull(VulcanFactions.instance);
        assertTrue(VulcanFactions.commands.isEmpty());
    }

    @Test
    void logsTheRunningKoth() throws Exception {
        assertTrue(StandInServer.run(ALL, "koth Castle", "reload")
                .contains("[INFO] [VulcanFactions] Current KoTH that is running: Castle"));
    }

    @Test
    void withoutVaultOrKothOrTheKeyItStops() throws Exception {
        List<String> out = StandInServer.run("KoTH target/classes", "join Steve", "Steve /vulcanfactions");
        // These indexes count lines from the start of the run, so any extra line logged while
        // enabling shifts them.
        assertEquals(Arrays.asList("§c[Vulcan]§7No economy plugin found, disabling vault!", DISABLING, UNKNOWN), out.subList(2, 5));
        assertFalse(out.stream().anyMatch(line -> line.startsWith("[SEVERE]")));

        out = StandInServer.run("Vault target/classes", "join Steve", "Steve /vulcanfactions", "/hardreset");
        // Without KoTH the plug-in stays enabled until stop, but both commands answer only with
        // their usage text, which PluginCommand sends when the executor is unset or returns false.
        assertEquals(Arrays.asList("[SEVERE] [VulcanFactions] KoTH plugin not found!", "[Steve] /vulcanfactions",
                "/hardreset stats", DISABLING), out.subList(2, 6));

        LicenceHandler.setLicence(false);
        out = StandInServer.run(ALL, "join Steve", "Steve /vulcanfactions");
        // With the licence refused the plug-in disables itself while enabling, so the command is
        // no longer found.
        assertEquals(Arrays.asList(DISABLING, UNKNOWN), out.subList(4, 6));
        assertFalse(out.contains("§c[Vulcan]§7Licence valid"));
    }

    @Test
    void joinSendsTheWelcomeLines() throws Exception {
        assertEquals(Arrays.asList("[Steve] §6Welcome to Vulcan, §eSteve§6!",
                "[Steve] §7Type §e/vulcanfactions §7for the faction commands."),
                StandInServer.run(ALL, "join Steve").subList(5, 7));
    }

    @Test
    void onlyFourLeatherPiecesGetTheLine() throws Exception {
        List<String> out = StandInServer.run(ALL, "join Steve",
                "wear Steve LEATHER_HELMET LEATHER_CHESTPLATE LEATHER_LEGGINGS LEATHER_BOOTS",
                "wear Steve LEATHER_HELMET IRON_CHESTPLATE LEATHER_LEGGINGS LEATHER_BOOTS", "wear Steve - - - -");
        // Of the three outfits only the all-leather one brings the line, and only once.
        assertEquals(1, out.stream().filter("[Steve] Hi motherfucker!"::equals).count());
        assertFalse(out.stream().anyMatch(line -> line.startsWith("[SEVERE]")));
    }
}
