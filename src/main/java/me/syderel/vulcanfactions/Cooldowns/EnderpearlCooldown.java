/*
 * Enforces a per-player cooldown on right-click ender pearl throws, keyed by player name. onShoot
 * compares the time since the player's last recorded throw with the cooldown. If the cooldown has
 * passed, a pearl right-click stores a new throw time and starts a repeating task that writes the
 * seconds left into the static CdTimeLeft map until they reach zero. If it has not passed, the
 * pearl right-click is cancelled and the configured message is sent with minutes and seconds
 * filled in.
 */
package me.syderel.vulcanfactions.Cooldowns;

import java.util.HashMap;
import java.util.Map;

import me.syderel.vulcanfactions.VulcanFactions;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public class EnderpearlCooldown implements Listener {
    Plugin plugin = VulcanFactions.getPlugin(VulcanFactions.class);

    /**
     * Epoch milliseconds of each player's last counted throw; a player with no entry is treated as
     * never having thrown.
     */
    private Map<String, Long> lastUsage = new HashMap<String, Long>();
    /**
     * The cooldown in seconds; onShoot turns it into milliseconds (15 becomes 15000).
     */
    private final int cdtime = 15; //What should the cooldown be? Seconds
    /**
     * Seconds left per player name. ScoreboardInit reads it.
     */
    public static Map<String, Integer> CdTimeLeft = new HashMap<String, Integer>();

    public static void setCdTimeLeft(String name, int cdTimeLeft) {
        CdTimeLeft.put(name, cdTimeLeft);
    }

    /**
     * Returns its argument unchanged; the tasks pass cdtime through it.
     */
    public static int getcdtime(int cdtime) {
        return cdtime;
    }

    /**
     * Holds the value for the current event and is reloaded from lastUsage at the start of every
     * call; as an instance field it is shared by every player this listener handles.
     */
    long lastUsed = 0;
    @EventHandler
    public void onShoot(PlayerInteractEvent e) throws InterruptedException {
        Player player = e.getPlayer();
        if(lastUsage.containsKey(player.getName())) {
            lastUsed = lastUsage.get(player.getName());
        } else {
            lastUsed = 0;
        }

        int cdmillis = cdtime * 1000;

        // With no entry lastUsed is 0, so the difference is the whole current time and the throw
        // is allowed.
        if(System.currentTimeMillis() - lastUsed >= cdmillis) {
            if (e.getAction() == Action.RIGHT_CLICK_AIR && e.getPlayer().getItemInHand().getType().equals(Material.ENDER_PEARL)) {
                // A timestamp is stored only for an air or block right-click while holding a
                // pearl; other interactions pass through without starting a cooldown.
                lastUsage.put(player.getName(), System.currentTimeMillis());
                long thrown = lastUsage.get(player.getName());
                BukkitScheduler CdTimer = Bukkit.getServer().getScheduler();
                final int[] task = new int[1];
                // The task first runs after 20 ticks, then every tick. Integer division truncates
                // the elapsed time: 3.4 s after the throw gives 15 - 3 = 12. At 15 s or later the
                // value is 0 or below, that value is stored, and the task cancels itself. The
                // one-element array lets the anonymous Runnable read an id that is assigned only
                // after it is created.
                task[0] = CdTimer.scheduleSyncRepeatingTask(plugin, new Runnable() {
                    public void run() {
                        int timeLeft = (int) (getcdtime(cdtime) - (System.currentTimeMillis() - thrown) / 1000 );
                        int seconds = timeLeft % 60;
                        setCdTimeLeft(player.getName(), seconds);
                        if (seconds <= 0) {
                            CdTimer.cancelTask(task[0]);
                        }
                    }
                }, 20, 1 );
            }
            // Same as the air branch, except each tick also sends the seconds left to the player
            // as a chat message.
            if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getPlayer().getItemInHand().getType().equals(Material.ENDER_PEARL)) {
                lastUsage.put(player.getName(), System.currentTimeMillis());
                long thrown = lastUsage.get(player.getName());
                BukkitScheduler CdTimer = Bukkit.getServer().getScheduler();
                final int[] task = new int[1];
                task[0] = CdTimer.scheduleSyncRepeatingTask(plugin, new Runnable() {
                    public void run() {
                        int timeLeft = (int) (getcdtime(cdtime) - (System.currentTimeMillis() - thrown) / 1000 );
                        int seconds = timeLeft % 60;
                        setCdTimeLeft(player.getName(), seconds);
                        player.sendMessage(Integer.toString(seconds));
                        if (seconds <= 0) {
                            CdTimer.cancelTask(task[0]);
                        }
                    }
                }, 20, 1 );
            }

        } else {
            // Elapsed time is truncated here too: 4.7 s after a throw gives 15 - 4 = 11, so
            // seconds is 11 and minutes is 0. minutes becomes nonzero only once timeLeft reaches
            // 60.
            int timeLeft = (int) (cdtime - (System.currentTimeMillis() - lastUsed) / 1000);
            int seconds = timeLeft % 60;
            int minutes = (timeLeft - seconds) / 60;
            if (e.getAction() == Action.RIGHT_CLICK_BLOCK  && e.getPlayer().getItemInHand().getType().equals(Material.ENDER_PEARL)) {
                // Cancelling the event stops the pearl from being thrown. The config key is read
                // exactly as spelled, and & codes become § colour codes.
                player.sendMessage(plugin.getConfig().getString("Enderpeal-Cooldown-Message").replace("%seconds%", Integer.toString(seconds)).replace("%minutes%", Integer.toString(minutes)).replace("&", "§"));
                e.setCancelled(true);
            }
            if (e.getAction() == Action.RIGHT_CLICK_AIR && e.getPlayer().getItemInHand().getType().equals(Material.ENDER_PEARL)) {
                player.sendMessage(plugin.getConfig().getString("Enderpeal-Cooldown-Message").replace("%seconds%", Integer.toString(seconds)).replace("%minutes%", Integer.toString(minutes)).replace("&", "§"));
                e.setCancelled(true);
            }
        }
    }
}
