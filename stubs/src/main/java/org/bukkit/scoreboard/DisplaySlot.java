// Stand-in: Bukkit API, called members only.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR
}
