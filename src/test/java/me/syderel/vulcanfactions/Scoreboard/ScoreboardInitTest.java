/*
 * Reads Steve's sidebar, which StandInServer prints title first and then by falling score, at
 * three points: when it first appears, with only kills, deaths and balance; after a faction, two
 * kills, a $250 balance and a running KoTH, which add a faction line, a blank line and two KoTH
 * lines; and after the KoTH stops, when its two lines go away.
 */
package me.syderel.vulcanfactions.Scoreboard;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import me.syderel.vulcanfactions.Handlers.LicenceHandler;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

class ScoreboardInitTest {
    @Test
    void sidebarShowsTheLinesThatApply() throws Exception {
        LicenceHandler.setLicence(true);
        // The sidebar is absent after 19 ticks and present after 20.
        List<String> out = StandInServer.run("Vault KoTH target/classes", "join Steve", "join Alex", "tick 19",
                "board Steve", "tick 1", "board Steve", "Steve /vulcanfactions create Red", "kill Steve Alex",
                "kill Steve Alex", "money Steve 250", "koth Castle", "tick 1", "board Steve", "koth", "tick 1",
                "board Steve");
        String top = "§6§lVulcan §7HCF", line = "§7------------------", bottom = "§7§m------------------";
        String footer = "§7Vulcan Factions", red = "§9Faction: §fRed", deaths = "§cDeaths: §f0";
        String created = "§9[HCF] §7The faction Red has been created by Steve!";
        assertEquals(Arrays.asList("Steve has no sidebar", top, line, "§aKills: §f0", deaths, "§eBalance: §f$0.00", bottom,
                footer, "[Steve] " + created, "[Alex] " + created, top, line, red, "§9 ", "§aKills: §f2", deaths,
                "§eBalance: §f$250.00", "§6§lKoTH", "§7A KoTH is running!", bottom, footer, top, line, red, "§9 ",
                "§aKills: §f2", deaths, "§eBalance: §f$250.00", bottom, footer), out.subList(9, 39));
    }
}
