/*
 * On join, sends each line of the configured Welcome-Message list to the player, turning & into §
 * colour codes and %player% into the player's name; an absent list sends nothing.
 */
package me.syderel.vulcanfactions.Events;

import java.util.List;

import me.syderel.vulcanfactions.VulcanFactions;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

public class JoinEvent implements Listener {
    Plugin plugin = VulcanFactions.getPlugin(VulcanFactions.class);
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        List<String> Messages = plugin.getConfig().getStringList("Welcome-Message");
        for (String m : Messages) {
            player.sendMessage(m.replace("&", "§").replace("%player%", player.getName()));
        }
    }
}
