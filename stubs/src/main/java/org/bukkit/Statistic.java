// Stand-in: Bukkit API, called members only.
package org.bukkit;

public enum Statistic {
    PLAYER_KILLS, DEATHS
}
