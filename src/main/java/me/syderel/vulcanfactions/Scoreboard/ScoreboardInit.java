/*
 * Gives each joining player a sidebar scoreboard that is rebuilt every tick. Config texts are read
 * once into static fields when the class loads. openScoreboard starts a repeating task per player
 * that gathers lines for faction, kills, deaths, balance, a running KoTH and the ender pearl
 * cooldown published by EnderpearlCooldown. It then replaces the player's scoreboard with the new
 * one, and the task cancels itself once the player is offline.
 */
package me.syderel.vulcanfactions.Scoreboard;

import java.util.ArrayList;
import java.util.List;

import me.iran.factions.faction.FactionManager;
import me.syderel.vulcanfactions.Cooldowns.EnderpearlCooldown;
import me.syderel.vulcanfactions.VulcanFactions;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

import subside.plugins.koth.KothPlugin;
import subside.plugins.koth.gamemodes.RunningKoth;
import subside.plugins.koth.modules.KothHandler;

public class ScoreboardInit implements Listener {

    static Plugin pl = VulcanFactions.getPlugin(VulcanFactions.class);
    static FactionManager facmanager = FactionManager.getManager();
    static Economy economy = VulcanFactions.getEconomy();
    /**
     * These four already have & turned into §; the ender pearl and KoTH texts are converted inside
     * run() instead.
     */
    static String ScoreboardFactionPlaceholder = pl.getConfig().getString("Scoreboard-Faction-Placeholder").replace("&", "§");
    static String ScoreboardKillsPlaceholder = pl.getConfig().getString("Scoreboard-Kills-Placeholder").replace("&", "§");
    static String ScoreboardDeathsPlaceholder = pl.getConfig().getString("Scoreboard-Deaths-Placeholder").replace("&", "§");
    static String ScoreboardBalancePlaceholder = pl.getConfig().getString("Scoreboard-Balance-Placeholder").replace("&", "§");
    static String enderpearlplaceholder = pl.getConfig().getString("Scoreboard-Enderpearl-Placeholder");
    /**
     * Here the & replacement applies to the key name, so these two values keep & until run()
     * converts them.
     */
    static String ScoreboardKothPlaceholder = pl.getConfig().getString("Scoreboard-Koth-Placeholder".replace("&", "§"));
    static String ScoreboardKothNamePlaceholder = pl.getConfig().getString("Scoreboard-KothName-Placeholder".replace("&", "§"));
    public static KothPlugin kothPlugin = KothPlugin.getPlugin(KothPlugin.class);
    public static KothHandler kothHandler = kothPlugin.getKothHandler();

    /**
     * Holds whatever KoTH was running when the class loaded; run() queries kothHandler on every
     * tick rather than using this field.
     */
    static RunningKoth rKoth = kothHandler.getRunningKoth();


    public RunningKoth getrKoth() {
        return rKoth;
    }

    public static void openScoreboard(final Player player) {
        BukkitScheduler ScoreboardTimer = Bukkit.getServer().getScheduler();
        final int[] task = new int[1];
        // The task first runs after 20 ticks, then every tick; the id sits in a one-element array
        // so the Runnable can cancel its own task.
        task[0] = ScoreboardTimer.scheduleSyncRepeatingTask(pl, new Runnable() {

            @Override
            public void run() {
                if (!player.isOnline()) {
                    ScoreboardTimer.cancelTask(task[0]);
                    return;
                }
                ScoreboardManager manager = Bukkit.getScoreboardManager();
                // A fresh board and objective are built on each tick, so no lines from the
                // previous tick remain.
                Scoreboard board = manager.getNewScoreboard();

                String ScoreboardHeader = pl.getConfig().getString("Scoreboard-Header");
                String ScoreboardFooter = pl.getConfig().getString("Scoreboard-Footer");

                List<String> text =  new ArrayList<String>();

                Objective objective = board.registerNewObjective("Title", "dummy");
                objective.setDisplayName(ScoreboardHeader.replace("&", "§"));
                objective.setDisplaySlot(DisplaySlot.SIDEBAR);


                text.add("" + ChatColor.GRAY + "------------------");
                if (facmanager.isPlayerInFaction(player)) {
                    text.add(ScoreboardFactionPlaceholder.replace("%faction%", facmanager.getFactionByPlayer(player).getName()));
                    // Scoreboard entries are keyed by their text, so this blank spacer carries a
                    // colour prefix to keep it distinct from other lines.
                    text.add("" + ChatColor.BLUE + " ");
                }
                text.add(ScoreboardKillsPlaceholder.replace("%kills%", Integer.toString(player.getStatistic(Statistic.PLAYER_KILLS))));
                text.add(ScoreboardDeathsPlaceholder.replace("%deaths%", Integer.toString(player.getStatistic(Statistic.DEATHS))));
                text.add(ScoreboardBalancePlaceholder.replace("%balance%", economy.format(economy.getBalance(player))));
                if (kothHandler.getRunningKoth() != null) {
                    text.add(ScoreboardKothPlaceholder.replace("&", "§"));
                    text.add(ScoreboardKothNamePlaceholder.replace("&", "§"));
                }
                // Only positive values are shown. EnderpearlCooldown leaves 0 or less in the map
                // when a cooldown ends, and a player with no entry defaults to 0.
                if (EnderpearlCooldown.CdTimeLeft.getOrDefault(player.getName(), 0) > 0) {
                    text.add(" " + enderpearlplaceholder.replace("&", "§").replace("%time%", Integer.toString(EnderpearlCooldown.CdTimeLeft.get(player.getName()))));
                }

                text.add(ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH +  "------------------");
                text.add(ScoreboardFooter.replace("&", "§"));

                // Scores count down from the line count so the sidebar, which sorts by highest
                // score, shows lines in list order: with 8 lines the first gets 7 and the last
                // gets 0. Lines with identical text share one entry, so the later one's score
                // wins.
                int score = text.size();
                for (String s : text) {
                    objective.getScore(s).setScore(--score);
                }
                player.setScoreboard(board);
            }
        }, 20, 1);
    }

    /**
     * Every join starts a new task for that player.
     */
    @EventHandler
    public void onjoin(PlayerJoinEvent e) {
            Player player = e.getPlayer();
            openScoreboard(player);
            }


}
