// Stand-in for the KoTH plug-in: one KoTH at a time, started and ended by name.
package subside.plugins.koth.modules;

import subside.plugins.koth.areas.Koth;
import subside.plugins.koth.gamemodes.RunningKoth;

public class KothHandler {
    private RunningKoth runningKoth;

    public RunningKoth getRunningKoth() {
        return runningKoth;
    }

    /** Starts the named KoTH; null ends it. */
    public void setRunningKoth(String name) {
        runningKoth = name == null ? null : new RunningKoth(new Koth(name));
    }
}
