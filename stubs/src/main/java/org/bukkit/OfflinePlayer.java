// Stand-in: Bukkit API, called members only.
package org.bukkit;

public interface OfflinePlayer {
    String getName();

    boolean isOnline();
}
