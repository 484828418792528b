// Stand-in for the HCF factions plug-in: factions kept by name, a player in at most one.
package me.iran.factions.faction;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class FactionManager {
    private static final FactionManager manager = new FactionManager();
    private final Map<String, Faction> factions = new LinkedHashMap<String, Faction>();

    public static FactionManager getManager() {
        return manager;
    }

    public void clear() {
        factions.clear();
    }

    public boolean isPlayerInFaction(Player player) {
        return getFactionByPlayer(player) != null;
    }

    public Faction getFactionByPlayer(Player player) {
        return factions.values().stream().filter(faction -> faction.members.contains(player.getName())).findFirst().orElse(null);
    }

    public void createFaction(Player leader, String name) {
        if (!isPlayerInFaction(leader) && !factions.containsKey(name)) {
            factions.put(name, new Faction(name, leader.getName()));
        }
    }

    /** In the factions plug-in a member joins by its own command, outside this project. */
    public void joinFaction(Player player, String name) {
        if (!isPlayerInFaction(player) && factions.containsKey(name)) {
            factions.get(name).members.add(player.getName());
        }
    }

    public void leaveFaction(Player player) {
        getFactionByPlayer(player).members.remove(player.getName());
    }

    public void disbandFaction(Player player) {
        factions.remove(getFactionByPlayer(player).getName());
    }

    public void factionInfo(Player player, String name) {
        Faction faction = factions.get(name);
        player.sendMessage("Faction: " + faction.getName());
        player.sendMessage("Leader: " + faction.getLeader());
        player.sendMessage("Members: " + String.join(", ", faction.members));
    }
}
