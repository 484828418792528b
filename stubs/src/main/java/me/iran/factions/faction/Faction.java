// Stand-in for the HCF factions plug-in: a faction, its leader and its members (leader included).
package me.iran.factions.faction;

import java.util.ArrayList;
import java.util.List;

public class Faction {
    private final String name;
    private final String leader;
    final List<String> members = new ArrayList<String>();

    Faction(String name, String leader) {
        this.name = name;
        this.leader = leader;
        members.add(leader);
    }

    public String getName() {
        return name;
    }

    public String getLeader() {
        return leader;
    }
}
