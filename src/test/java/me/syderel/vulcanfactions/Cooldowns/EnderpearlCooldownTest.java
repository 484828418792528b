/*
 * Checks the enderpearl cooldown through StandInServer: of Steve's two quick pearl clicks the
 * first goes ahead and the second is cancelled with a message giving the time left, and the 14s
 * countdown line turns up exactly once over the three sidebar reads.
 */
package me.syderel.vulcanfactions.Cooldowns;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.syderel.vulcanfactions.Handlers.LicenceHandler;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

class EnderpearlCooldownTest {
    @Test
    void aThrowInsideTheCooldownIsCancelled() throws Exception {
        LicenceHandler.setLicence(true);
        List<String> out = StandInServer.run("Vault KoTH target/classes", "join Steve", "join Alex", "pearl Steve block",
                "pearl Steve air", "tick 25", "board Steve", "board Alex", "tick 300", "board Steve");
        assertEquals(Arrays.asList("The throw went ahead", "[Steve] §cYou can throw an enderpearl again in §e0m 15s§c.",
                "The throw was cancelled"), out.subList(9, 12));
        assertEquals(1, Collections.frequency(out, " §dEnderpearl: §f14s"));
        // Counted from the end, since the lines printed by stop follow the last sidebar.
        assertEquals(Arrays.asList("[Steve] 0", "§6§lVulcan §7HCF"), out.subList(out.size() - 11, out.size() - 9));
        assertEquals("§7§m------------------", out.get(out.size() - 5));
    }
}
