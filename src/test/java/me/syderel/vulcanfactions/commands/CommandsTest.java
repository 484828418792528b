/*
 * Runs the faction and hardreset commands on StandInServer and compares runs of printed chat
 * lines, found anywhere in the output. It covers creating, leaving, disbanding, claiming and
 * showing a faction under the leader-only rules, hardreset's permission and console-only checks,
 * and a CommandModule made at run time to exercise CmdExecutor's permission and argument-count
 * checks. Most tests start from the same two-player faction Red.
 */
package me.syderel.vulcanfactions.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.syderel.vulcanfactions.Handlers.LicenceHandler;

import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class CommandsTest {
    static final String ALL = "Vault KoTH target/classes";
    /**
     * Steve creates Red by command, while Alex is put into Red through FactionManager directly,
     * with no command.
     */
    static final String[] RED = {"join Steve", "join Alex", "Steve /vulcanfactions create Red", "faction Alex Red"};
    static final String STEVE = "[Steve] §9[HCF] §7", ALEX = "[Alex] §9[HCF] §7";

    @BeforeEach
    void licence() {
        LicenceHandler.setLicence(true);
    }

    static List<String> red(String... lines) throws Exception {
        List<String> all = new ArrayList<String>(Arrays.asList(RED));
        all.addAll(Arrays.asList(lines));
        return StandInServer.run(ALL, all.toArray(new String[0]));
    }

    /** The lines from the first that equals expected[0]. */
    static void assertLines(List<String> out, String... expected) {
        // A missing first line gives indexOf -1, so from falls back to 0 and the check fails as a
        // list mismatch; the end is clipped to the output size so short output fails the same way
        // instead of throwing.
        int from = Math.max(0, out.indexOf(expected[0]));
        assertEquals(Arrays.asList(expected), out.subList(from, Math.min(out.size(), from + expected.length)));
    }

    @Test
    void noArgumentsSendsTheInfoLines() throws Exception {
        assertLines(StandInServer.run(ALL, "join Steve", "Steve /vulcanfactions"), "[Steve] §9Faction commands for §eSteve§9:",
                "[Steve] §7/vulcanfactions create <name>, leave, disband, claim, i, info");
    }

    @Test
    void createTellsEveryoneAndRefusesAMember() throws Exception {
        // Steve's two create attempts bring back a single line, the refusal; show then prints Red
        // with both members in FactionManager.factionInfo's format.
        assertLines(red("Steve /vulcanfactions create Blue", "Steve /vulcanfactions create", "Alex /vulcanfactions show"),
                STEVE + "The faction Red has been created by Steve!", ALEX + "The faction Red has been created by Steve!",
                STEVE + "You must leave your faction first before making a new one!",
                "[Alex] Faction: Red", "[Alex] Leader: Steve", "[Alex] Members: Steve, Alex");
    }

    @Test
    void aMemberLeavesButNotTheLeader() throws Exception {
        // Alex's leave takes effect, as Red then lists only Steve; a usage line comes between
        // Steve's refusal and the info.
        assertLines(red("Alex /vulcanfactions leave", "Steve /vulcanfactions leave", "Steve /vulcanfactions info"),
                ALEX + "You left the faction!",
                STEVE + "You must disband your faction or make someone else leader to leave!", "[Steve] /vulcanfactions",
                "[Steve] Faction: Red", "[Steve] Leader: Steve", "[Steve] Members: Steve");
    }

    @Test
    void onlyTheLeaderDisbands() throws Exception {
        // Disbanding frees the name Red, so Alex can create it anew and the broadcast reaches
        // Steve.
        assertLines(red("Alex /vulcanfactions disband", "Steve /vulcanfactions disband", "Alex /vulcanfactions create Red"),
                ALEX + "Only the leader of a faction can disband a faction!", STEVE + "You disbanded your faction!",
                STEVE + "The faction Red has been created by Alex!");
    }

    @Test
    void claimFailsAndIShowsTheFaction() throws Exception {
        assertLines(red("Steve /vulcanfactions claim", "Steve /vulcanfactions i", "Steve /vulcanfactions info"),
                STEVE + "Error occured while claiming this chunk!", "[Steve] §9Your faction", "[Steve] §7DTR: §fdtr",
                "[Steve] Faction: Red");
    }

    @Test
    void hardResetRunsFromTheConsoleOnly() throws Exception {
        // Worked case: Steve kills Alex once, so Steve's sidebar shows one kill; after the
        // console's /hardreset stats, Alex's shows zero kills and zero deaths, his one death
        // cleared. The 20 ticks let the sidebar appear. Steve gets Unknown command without
        // vulcanfactions.hardreset and the console-only refusal with it.
        List<String> out = StandInServer.run(ALL, "join Steve", "join Alex", "kill Steve Alex", "tick 20",
                "Steve /hardreset stats", "perm Steve vulcanfactions.hardreset", "Steve /hardreset stats", "tick 1",
                "board Steve", "/hardreset", "/hardreset stats", "tick 1", "board Alex");
        assertLines(out, "[Steve] §cUnknown command.", "[Steve] §cYou can only use this command in console!",
                "§6§lVulcan §7HCF", "§7------------------", "§aKills: §f1");
        assertLines(out, "§c[Vulcan]§7Usage: hardreset stats", "§cSuccesfully reset all statistics", "§6§lVulcan §7HCF", "§7------------------", "§aKills: §f0", "§cDeaths: §f0");
    }

    @Test
    void moduleRunsThroughCmdExecutor() throws Exception {
        List<String> out = new ArrayList<String>();
        // Built directly rather than through run so the module is created after enabling; its put
        // replaces any module already under the label.
        StandInServer server = new StandInServer(out::add, ALL.split(" "));
        new CommandModule("hardreset", 1, 1) {
            @Override
            public void run(CommandSender sender, String[] args) {
                sender.sendMessage("ran " + args[0] + " for " + sender.getName());
            }
        };
        for (String line : new String[] {"join Steve", "Steve /hardreset a", "perm Steve hardreset", "Steve /hardreset",
                "Steve /hardreset a b", "Steve /hardreset a"}) {
            server.line(line);
        }
        String learn = "[Steve] You should learn how to use this command...";
        assertLines(out, "[Steve] Looks like you are lacking some perms.", learn, learn, "[Steve] ran a for Steve");
    }
}
