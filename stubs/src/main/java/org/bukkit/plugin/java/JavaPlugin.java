// Stand-in: Bukkit API, called members only.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

import standin.StandInServer;

/** Only the server's plug-in loader may create one, once per plug-in, as on a real server. */
public abstract class JavaPlugin implements Plugin {
    private final StandInServer server = (StandInServer) Bukkit.getServer();
    private final Map<String, Object> description = server.loading;
    /**
     * Bukkit's getConfig reads the data-folder config.yml with the jar's copy as defaults; this
     * stub holds only the one file StandInServer picked.
     */
    private final FileConfiguration config = server.loadingConfig;
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private boolean enabled;
    private final Logger logger = new Logger(null, null) {
        @Override
        public void log(LogRecord record) {
            server.print("[" + record.getLevel() + "] [" + JavaPlugin.this.getName() + "] " + record.getMessage());
        }
    };

    @SuppressWarnings("unchecked")
    public JavaPlugin() {
        if (description == null) {
            throw new IllegalStateException("JavaPlugin requires the server's plug-in loader");
        }
        server.loading = null;
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
        if (declared != null) {
            declared.forEach((name, command) -> commands.put(name, new PluginCommand(name, command == null ? null : command.get("usage"))));
        }
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        for (JavaPlugin plugin : ((StandInServer) Bukkit.getServer()).plugins) {
            if (plugin.getClass() == clazz) {
                return clazz.cast(plugin);
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " is not a loaded plug-in");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        return (String) description.get("name");
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            logger.info((enabled ? "Enabling " : "Disabling ") + getName() + " v" + description.get("version"));
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }
}
