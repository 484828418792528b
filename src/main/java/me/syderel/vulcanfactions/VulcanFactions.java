/*
 * Plugin entry point. onEnable requires Vault with a registered Economy provider and disables the
 * plugin without one. It then looks up the KoTH plugin, logs whether a KoTH is running, sets
 * executors for two commands and registers four listeners. Last, it runs the licence check and
 * disables the plugin when the flag is false. getEconomy exposes the Economy found, and
 * ScoreboardInit reads it into a static field.
 */
package me.syderel.vulcanfactions;

import java.util.HashMap;
import java.util.logging.Level;

import me.syderel.vulcanfactions.Cooldowns.EnderpearlCooldown;
import me.syderel.vulcanfactions.Events.JoinEvent;
import me.syderel.vulcanfactions.Handlers.LicenceHandler;
import me.syderel.vulcanfactions.Scoreboard.ScoreboardInit;
import me.syderel.vulcanfactions.commands.CommandModule;
import me.syderel.vulcanfactions.commands.FactionCommand;
import me.syderel.vulcanfactions.commands.HardReset;
import me.syderel.vulcanfactions.commands.check;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import subside.plugins.koth.KothPlugin;
import subside.plugins.koth.gamemodes.RunningKoth;
import subside.plugins.koth.modules.KothHandler;

public class VulcanFactions extends JavaPlugin {




    private static Economy econ = null;
    private LicenceHandler licenceHandler;
    public static VulcanFactions instance;
    public static HashMap<String, CommandModule> commands;
    Boolean startupcmd = getConfig().getBoolean("StartupCMD-Enabled");


        @Override
        public void onEnable() {
            instance = this;
            commands = new HashMap<>();
            // The economy check comes first; on failure the method returns before any commands or
            // listeners are set up.
            if (!setupEconomy() ) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[Vulcan]" + ChatColor.GRAY + "No economy plugin found, disabling vault!");
                getServer().getPluginManager().disablePlugin(this);
                return;
            }

            Plugin plugin = getServer().getPluginManager().getPlugin("KoTH");

            // Without KoTH the method returns with the plugin still enabled but with no commands
            // or listeners registered.
            if (plugin == null) {
                getLogger().log(Level.SEVERE, "KoTH plugin not found!");
                return;
            }

            KothPlugin kothPlugin = (KothPlugin) plugin;
            KothHandler kothHandler = kothPlugin.getKothHandler();

            RunningKoth rKoth = kothHandler.getRunningKoth();

            if (rKoth != null) {
                getLogger().log(Level.INFO, "Current KoTH that is running: " + rKoth.getKoth().getName());
            } else {
                getLogger().log(Level.INFO, "There is currently no KoTH running.");
            }

            getCommand("vulcanfactions").setExecutor(new FactionCommand());
            getCommand("hardreset").setExecutor(new HardReset());
            registerEvents();

            // Constructing the handler sets the static flag that the next two checks read; the
            // listeners registered above are already active at this point.
            licenceHandler = new LicenceHandler();
            if (LicenceHandler.licence) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[Vulcan]" + ChatColor.GRAY + "Licence valid");
            }
            if (!LicenceHandler.licence) {
                Bukkit.getPluginManager().disablePlugin(this);
            }
        }


    /**
     * Returns true only when Vault is loaded, an Economy service is registered, and its provider
     * is non-null.
     */
    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }

        /**
         * Saves player data, then clears the static references that onEnable set.
         */
        public void onDisable() {
            Bukkit.savePlayers();

            instance = null;
            commands.clear();

        }
        /**
         * Creating ScoreboardInit here loads its static fields, including config texts, the
         * Economy and the KoTH handler, so setupEconomy must have run before this call.
         */
        public void registerEvents() {

            getServer().getPluginManager().registerEvents(new JoinEvent(), this);
            getServer().getPluginManager().registerEvents(new EnderpearlCooldown(), this);
            getServer().getPluginManager().registerEvents(new ScoreboardInit(), this);
            getServer().getPluginManager().registerEvents(new check(), this);

        }

    public static Economy getEconomy() {
        return econ;
    }
    }
