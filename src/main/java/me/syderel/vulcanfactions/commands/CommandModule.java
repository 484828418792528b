package me.syderel.vulcanfactions.commands;

import me.syderel.vulcanfactions.VulcanFactions;

import org.bukkit.command.CommandSender;

/**
 * A command run through CmdExecutor. Creating one, once the plugin is enabled, registers it under
 * its label, which plugin.yml must declare.
 */
public abstract class CommandModule
{
	public final int minArgs;
	public final int maxArgs;

	public CommandModule(String label, int minArgs, int maxArgs)
	{
		this.minArgs = minArgs;
		this.maxArgs = maxArgs;
		VulcanFactions.commands.put(label, this);
		VulcanFactions.instance.getCommand(label).setExecutor(new CmdExecutor());
	}

	public abstract void run(CommandSender sender, String[] args);
}
