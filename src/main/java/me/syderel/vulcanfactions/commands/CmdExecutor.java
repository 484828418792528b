/*
 * Routes a typed command to the module registered under that label in VulcanFactions.commands. It
 * first requires the sender to hold a permission named exactly like the label. It then requires
 * the argument count to fall within the module's inclusive minArgs..maxArgs range.
 */
package me.syderel.vulcanfactions.commands;

import me.syderel.vulcanfactions.VulcanFactions;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CmdExecutor implements CommandExecutor
{
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (VulcanFactions.commands.containsKey(label))
		{
			if (sender.hasPermission(label))
			{
				CommandModule mod = VulcanFactions.commands.get(label);
				if (args.length >= mod.minArgs && args.length <= mod.maxArgs)
				{
					mod.run(sender, args);
				} else {
					sender.sendMessage("You should learn how to use this command...");
				}
			} else {
				sender.sendMessage("Looks like you are lacking some perms.");
			}
		}
		// Returns true even when the label is not registered, so Bukkit never falls back to
		// printing the command's usage text.
		return true;
	}
}
