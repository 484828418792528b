// Stand-in: Bukkit API, called members only.
package org.bukkit.scoreboard;

public interface Score {
    void setScore(int score);
}
