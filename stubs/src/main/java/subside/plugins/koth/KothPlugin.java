// Stand-in for the KoTH plug-in: one KoTH at a time, started and ended by name.
package subside.plugins.koth;

import org.bukkit.plugin.java.JavaPlugin;

import subside.plugins.koth.modules.KothHandler;

public class KothPlugin extends JavaPlugin {
    private final KothHandler kothHandler = new KothHandler();

    public KothHandler getKothHandler() {
        return kothHandler;
    }
}
