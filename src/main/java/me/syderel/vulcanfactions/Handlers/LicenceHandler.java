/*
 * At construction, compares the configured licence value with a fixed string, ignoring case, and
 * records a match in the static licence flag, which VulcanFactions reads right after creating the
 * handler.
 */
package me.syderel.vulcanfactions.Handlers;

import me.syderel.vulcanfactions.VulcanFactions;

import org.bukkit.plugin.Plugin;

public class LicenceHandler {
    Plugin plugin = VulcanFactions.getPlugin(VulcanFactions.class);
    String InputLicence = plugin.getConfig().getString("licence");
    String CorrectLicence = "LICENCE_KEY_PLACEHOLDER";

    public LicenceHandler() {
        // The flag is set only to true here, so no match leaves it at its initial false.
        if (InputLicence.equalsIgnoreCase(CorrectLicence)) {
            setLicence(true);
        }
    }

    public static void setLicence(boolean licence) {
        LicenceHandler.licence = licence;
    }

    public static boolean licence = false;

}
