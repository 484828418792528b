// Stand-in for the KoTH plug-in: a KoTH while it runs.
package subside.plugins.koth.gamemodes;

import subside.plugins.koth.areas.Koth;

public class RunningKoth {
    private final Koth koth;

    public RunningKoth(Koth koth) {
        this.koth = koth;
    }

    public Koth getKoth() {
        return koth;
    }
}
