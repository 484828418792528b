/*
 * Handles a console-only statistics reset. A player sender is refused: one holding
 * vulcanfactions.hardreset is told to use the console, while anyone else gets an "Unknown
 * command." reply. From the console, the argument "stats" sets the kill and death statistics of
 * the players online at that moment to zero.
 */
package me.syderel.vulcanfactions.commands;

import me.syderel.vulcanfactions.VulcanFactions;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HardReset implements CommandExecutor
{
	Economy economy = VulcanFactions.getEconomy();
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
	  	if(sender instanceof Player) {
	  		Player player = (Player)sender;
	  		if(player.hasPermission("vulcanfactions.hardreset")) {
				player.sendMessage(ChatColor.RED + "You can only use this command in console!");
			} else {
				player.sendMessage(ChatColor.RED + "Unknown command.");
			}
		} else {
			// Any first argument other than "stats" is ignored without a message.
			if(args.length > 0) {
				if(args[0].equalsIgnoreCase("stats")) {
					// Only currently online players are reset; offline players keep their kill and
					// death counts.
					Bukkit.getOnlinePlayers().forEach(p -> {
						p.setStatistic(Statistic.PLAYER_KILLS, 0);
						p.setStatistic(Statistic.DEATHS, 0);
					});
					Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Succesfully reset all statistics");
				}
			} else {
				Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[Vulcan]" + ChatColor.GRAY + "Usage: hardreset stats");
			}
		}
		return true;
	}
}
