// Stand-in for the Vault plug-in: it registers a small economy that keeps a balance per player.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;

public class Vault extends JavaPlugin implements Economy {
    private final Map<String, Double> balances = new HashMap<String, Double>();

    /**
     * Real Vault provides no economy itself; this stub registers itself as the Economy provider.
     */
    @Override
    public void onEnable() {
        ((StandInServer) getServer()).register(Economy.class, this);
    }

    public String format(double amount) {
        return String.format(Locale.ROOT, "$%,.2f", amount);
    }

    public double getBalance(OfflinePlayer player) {
        return balances.getOrDefault(player.getName(), 0.0);
    }

    public void setBalance(String name, double amount) {
        balances.put(name, amount);
    }
}
