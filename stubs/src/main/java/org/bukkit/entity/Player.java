// Stand-in: Bukkit API, called members only.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, OfflinePlayer {
    int getStatistic(Statistic statistic);

    void setStatistic(Statistic statistic, int newValue);

    void setScoreboard(Scoreboard scoreboard);
}
