// Stand-in: Bukkit API, called members only.
package org.bukkit.command;

public abstract class Command {
}
