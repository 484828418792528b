/*
 * Handles faction subcommands sent by a player. Each args[0] keyword is tested by its own
 * independent if, and matching branches call the shared FactionManager singleton to create, leave
 * or disband a faction, or to show faction info. With no arguments the sender gets help lines read
 * from the plugin config. In config lines, every '&' is turned into the '§' colour-code prefix
 * before sending.
 */
package me.syderel.vulcanfactions.commands;

import java.util.List;

import me.iran.factions.faction.FactionManager;
import me.syderel.vulcanfactions.VulcanFactions;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class FactionCommand implements CommandExecutor
{
	/**
	 * Fetched once per executor instance; every subcommand branch works through this same manager.
	 */
	FactionManager manager = FactionManager.getManager();
	/**
	 * Looked up from the plugin class so the config lists can be read on every call.
	 */
	Plugin plugin = VulcanFactions.getPlugin(VulcanFactions.class);
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = (Player)sender;
		String playerName = player.getName();
		if(args.length > 0) {
			// "create" needs a name in args[1]; with only one argument this branch is skipped and
			// the command silently returns true.
			if (args[0].equalsIgnoreCase("create") && args.length > 1) {
				String facname = args[1];
				if (manager.isPlayerInFaction(player)) {
					player.sendMessage(ChatColor.BLUE + "[HCF] " + ChatColor.GRAY + "You must leave your faction first before making a new one!");
				} else {
					manager.createFaction(player, facname);
					// The announcement goes to every online player, not just the creator.
					for (Player people : Bukkit.getOnlinePlayers()) {
						people.sendMessage(ChatColor.BLUE + "[HCF] " + ChatColor.GRAY + "The faction " + facname + " has been created by " + playerName + "!");
					}
				}
			}
			// The leader check compares names case-insensitively, so a leader must disband or pass
			// leadership before leaving.
			if (args[0].equalsIgnoreCase("leave")) {
				String leader = manager.getFactionByPlayer(player).getLeader();
				if (leader.equalsIgnoreCase(playerName)) {
					player.sendMessage(ChatColor.BLUE + "[HCF] " + ChatColor.GRAY + "You must disband your faction or make someone else leader to leave!");
					// Returning false makes Bukkit also send the command's usage message after the
					// warning.
					return false;
				}
				manager.leaveFaction(player);
				player.sendMessage(ChatColor.BLUE + "[HCF] " + ChatColor.GRAY + "You left the faction!");
			}
			if (args[0].equalsIgnoreCase("disband")) {
				String leader = manager.getFactionByPlayer(player).getLeader();
				if (leader.equalsIgnoreCase(playerName)) {
					manager.disbandFaction(player);
					player.sendMessage(ChatColor.BLUE + "[HCF] " + ChatColor.GRAY + "You disbanded your faction!");
				} else {
					player.sendMessage(ChatColor.BLUE + "[HCF] " + ChatColor.GRAY + "Only the leader of a faction can disband a faction!");
				}
			}
			if(args[0].equalsIgnoreCase("claim")) {
				String leader = manager.getFactionByPlayer(player).getLeader();
				if (leader.equalsIgnoreCase(playerName)) {

					player.sendMessage(ChatColor.BLUE + "[HCF] " + ChatColor.GRAY + "Error occured while claiming this chunk!");
				}
			}
			if(args[0].equalsIgnoreCase("i")) {
				List<String> messages = plugin.getConfig().getStringList("Faction-Show-Message");
				for (String m : messages) {
					player.sendMessage(m.replace("&", "§").replace("%dtr%", "dtr"));
				}
			}
			// "info" and "show" both look up the player's own faction name and hand it to
			// factionInfo, so the two keywords behave identically.
			if(args[0].equalsIgnoreCase("info")) {
				String factionName = manager.getFactionByPlayer(player).getName();
				manager.factionInfo(player,factionName);
			}
			if(args[0].equalsIgnoreCase("show")) {
				String factionName = manager.getFactionByPlayer(player).getName();
				manager.factionInfo(player,factionName);
			}
		} else {
			// For example, the config line "&7Hi %player%" sent to a player named Steve arrives as
			// "§7Hi Steve".
			List<String> messages = plugin.getConfig().getStringList("Faction-Info-Message");
			for(String m : messages) {
				player.sendMessage(m.replace("&", "§").replace("%player%", player.getName()));
			}
		}
		return true;
	}
}
