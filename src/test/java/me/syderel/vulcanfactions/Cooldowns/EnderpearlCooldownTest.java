package me.syderel.vulcanfactions.Cooldowns;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import me.syderel.vulcanfactions.Handlers.LicenceHandler;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

class EnderpearlCooldownTest {
    @Test
    void aThrowInsideTheCooldownIsCancelled() throws Exception {
        LicenceHandler.setLicence(true);
        List<String> out = StandInServer.run("Vault KoTH target/classes", "join Steve", "pearl Steve air",
                "pearl Steve block", "tick 25", "board Steve", "tick 300", "board Steve");
        assertEquals(Arrays.asList("The throw went ahead", "[Steve] §cYou can throw an enderpearl again in §e0m 15s§c.",
                "The throw was cancelled"), out.subList(7, 10));
        assertEquals(" §dEnderpearl: §f14s", out.get(15));
        assertEquals("§7§m------------------", out.get(23));
    }
}
