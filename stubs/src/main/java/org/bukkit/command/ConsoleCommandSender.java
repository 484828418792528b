// Stand-in: Bukkit API, called members only.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
