// Stand-in: Bukkit API, called members only.
package org.bukkit.event;

public abstract class Event {
}
