// Stand-in for Vault's economy API: only the members VulcanFactions calls.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
    String format(double amount);

    double getBalance(OfflinePlayer player);
}
