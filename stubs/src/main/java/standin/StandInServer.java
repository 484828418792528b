// Stand-in for the Minecraft server that hosts the plug-in (the host is not rebuilt): it loads
// plug-ins as a server does, dispatches commands and events, runs tasks tick by tick and prints
// every chat, console and log line. Arguments: [Vault] [KoTH] PLUGIN.jar
package standin;

import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import java.util.function.Consumer;

import me.iran.factions.faction.FactionManager;

import net.milkbowl.vault.Vault;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.EquipmentSetEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.*;
import org.yaml.snakeyaml.Yaml;

import subside.plugins.koth.KothPlugin;

public class StandInServer implements Server, PluginManager, ServicesManager, BukkitScheduler, ScoreboardManager,
        ConsoleCommandSender {
    public final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    /** The plugin.yml and config of the plug-in being created, for JavaPlugin's constructor. */
    public Map<String, Object> loading;
    public FileConfiguration loadingConfig;
    private final Consumer<String> out;
    private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
    private final Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();
    private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
    private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();
    private long currentTick;
    private int lastTask;

    public StandInServer(Consumer<String> out, String... names) throws IOException, ReflectiveOperationException {
        this.out = out;
        Bukkit.setServer(this);
        FactionManager.getManager().clear();
        for (String name : names) {
            URLClassLoader jar = new URLClassLoader(new URL[] {new File(name).toURI().toURL()}, getClass().getClassLoader());
            loading = name.equals("Vault") || name.equals("KoTH") ? new Yaml().load("{version: stand-in, name: " + name
                    + ", main: " + (name.equals("Vault") ? Vault.class : KothPlugin.class).getName() + "}")
                    : yaml(jar.findResource("plugin.yml"));
            File own = new File("plugins/" + loading.get("name"), "config.yml");
            URL config = own.exists() ? own.toURI().toURL() : jar.findResource("config.yml");
            loadingConfig = new FileConfiguration(config == null ? null : yaml(config));
            plugins.add((JavaPlugin) jar.loadClass((String) loading.get("main")).getConstructor().newInstance());
        }
        // Enables in argument order, where a real server orders plug-ins by the depend and
        // softdepend entries of plugin.yml.
        plugins.forEach(this::enable);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8")::println, args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!server.line(line)) {
                    return;
                }
            } catch (RuntimeException e) {
                server.print("Cannot run \"" + line + "\": " + e);
            }
        }
        server.line("stop");
    }

    /** Starts a server, takes the lines, stops it; returns what it printed. */
    public static List<String> run(String names, String... lines) throws Exception {
        List<String> printed = new ArrayList<String>();
        StandInServer server = new StandInServer(printed::add, names.split(" "));
        for (String line : lines) {
            server.line(line);
        }
        server.line("stop");
        return printed;
    }

    private static Map<String, Object> yaml(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return new Yaml().load(in);
        }
    }

    private void enable(JavaPlugin plugin) {
        try {
            plugin.setEnabled(true);
        } catch (Throwable e) {
            log("Error occurred while enabling " + plugin.getName(), e);
            disablePlugin(plugin);
        }
    }

    public void print(String line) {
        out.accept(line);
    }

    private void log(String message, Throwable e) {
        print("[SEVERE] " + message + ": " + (e instanceof InvocationTargetException ? e.getCause() : e));
    }

    /** False after "stop". */
    public boolean line(String line) {
        String[] words = line.trim().split(" +");
        StandInPlayer player = players.get(words[words.length > 1 ? 1 : 0]);
        switch (words[0]) {
            case "join":
                players.put(words[1], new StandInPlayer(words[1]));
                callEvent(new PlayerJoinEvent(players.get(words[1])));
                break;
            case "perm":
                player.permissions.add(words[2]);
                break;
            case "kill":
                player.setStatistic(Statistic.PLAYER_KILLS, player.getStatistic(Statistic.PLAYER_KILLS) + 1);
                players.get(words[2]).setStatistic(Statistic.DEATHS, players.get(words[2]).getStatistic(Statistic.DEATHS) + 1);
                break;
            case "money":
                ((Vault) getPlugin("Vault")).setBalance(player.getName(), Double.parseDouble(words[2]));
                break;
            case "faction":
                FactionManager.getManager().joinFaction(player, words[2]);
                break;
            case "koth":
                ((KothPlugin) getPlugin("KoTH")).getKothHandler().setRunningKoth(words.length > 1 ? words[1] : null);
                break;
            case "pearl":
                player.itemInHand = new ItemStack(Material.ENDER_PEARL);
                PlayerInteractEvent click = new PlayerInteractEvent(player, words[2].equals("air") ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK);
                callEvent(click);
                print(click.isCancelled() ? "The throw was cancelled" : "The throw went ahead");
                break;
            case "wear":
                for (int slot = 0; slot < 4; slot++) {
                    player.armour[slot] = words[slot + 2].equals("-") ? null : new ItemStack(Material.valueOf(words[slot + 2]));
                }
                callEvent(new EquipmentSetEvent(player));
                break;
            case "tick":
                for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
                    tick();
                }
                break;
            case "board":
                Board board = (Board) player.scoreboard;
                if (board == null || board.slot != DisplaySlot.SIDEBAR) {
                    print(player.getName() + " has no sidebar");
                    break;
                }
                print(board.title);
                board.scores.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(entry -> print(entry.getKey()));
                break;
            case "stop":
            case "reload":
                for (int i = plugins.size() - 1; i >= 0; i--) {
                    disablePlugin(plugins.get(i));
                }
                if (words[0].equals("stop")) {
                    return false;
                }
                plugins.forEach(this::enable);
                break;
            default:
                int from = words[0].startsWith("/") ? 0 : 1;
                dispatch(from == 0 ? this : players.get(words[0]), words[from].substring(1).toLowerCase(),
                        Arrays.copyOfRange(words, from + 1, words.length));
        }
        return true;
    }

    private void dispatch(CommandSender sender, String label, String[] args) {
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(label);
            if (command != null && plugin.isEnabled()) {
                try {
                    command.execute(sender, label, args);
                } catch (Throwable e) {
                    sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
                    log("Exception executing command '" + label + "' in plugin " + plugin.getName(), e);
                }
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    /**
     * Unlike Bukkit, calls handlers in registration order rather than by priority, and takes only
     * public handler methods, where Bukkit also registers private ones declared in the listener
     * class.
     */
    private void callEvent(Event event) {
        for (Map.Entry<Listener, Plugin> listener : new ArrayList<Map.Entry<Listener, Plugin>>(listeners.entrySet())) {
            for (Method method : listener.getKey().getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener.getKey(), event);
                    } catch (Exception e) {
                        log("Could not pass event " + event.getClass().getSimpleName() + " to " + ((JavaPlugin) listener.getValue()).getName(), e);
                    }
                }
            }
        }
    }

    private void tick() {
        currentTick++;
        for (Task task : new ArrayList<Task>(tasks.values())) {
            if (task.next <= currentTick && tasks.containsValue(task)) {
                task.next += task.period;
                try {
                    task.run.run();
                } catch (Throwable e) {
                    log("A task of " + ((JavaPlugin) task.plugin).getName() + " generated an exception", e);
                }
            }
        }
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public <T> void register(Class<T> service, T provider) {
        services.put(service, provider);
    }

    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public ServicesManager getServicesManager() {
        return this;
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    public ScoreboardManager getScoreboardManager() {
        return this;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    /**
     * Empty here; Bukkit writes each online player's data to disk.
     */
    public void savePlayers() {
    }

    public Plugin getPlugin(String name) {
        return plugins.stream().filter(plugin -> plugin.getName().equals(name)).findFirst().orElse(null);
    }

    /**
     * Unlike Bukkit, leaves the plug-in's registered services in place, so Vault's Economy
     * outlives its disabling.
     */
    public void disablePlugin(Plugin plugin) {
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable e) {
            log("Error occurred while disabling " + ((JavaPlugin) plugin).getName(), e);
        }
        listeners.values().removeIf(owner -> owner == plugin);
        tasks.values().removeIf(task -> task.plugin == plugin);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.put(listener, plugin);
    }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return services.containsKey(service) ? new RegisteredServiceProvider<T>(service.cast(services.get(service))) : null;
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable run, long delay, long period) {
        tasks.put(++lastTask, new Task(plugin, run, currentTick + delay, period));
        return lastTask;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    public Scoreboard getNewScoreboard() {
        return new Board();
    }

    public void sendMessage(String message) {
        print(message);
    }

    /**
     * Grants every node; Bukkit's console is an operator, so it lacks nodes whose declared default
     * is false.
     */
    public boolean hasPermission(String name) {
        return true;
    }

    public String getName() {
        return "CONSOLE";
    }

    private static class Task {
        final Plugin plugin;
        final Runnable run;
        final long period;
        long next;

        Task(Plugin plugin, Runnable run, long next, long period) {
            this.plugin = plugin;
            this.run = run;
            this.next = next;
            this.period = period;
        }
    }

    private static class Board implements Scoreboard, Objective {
        String title;
        DisplaySlot slot;
        final Map<String, Integer> scores = new HashMap<String, Integer>();

        /**
         * Returns the board itself for any name, so one board holds one objective, and a name used
         * twice does not throw as it does in Bukkit.
         */
        public Objective registerNewObjective(String name, String criteria) {
            return this;
        }

        public void setDisplayName(String displayName) {
            title = displayName;
        }

        public void setDisplaySlot(DisplaySlot slot) {
            this.slot = slot;
        }

        public Score getScore(String entry) {
            return score -> scores.put(entry, score);
        }
    }

    /** Armour: helmet to boots, null when empty. */
    private class StandInPlayer implements Player, PlayerInventory {
        final String name;
        final Set<String> permissions = new HashSet<String>();
        final Map<Statistic, Integer> statistics = new EnumMap<Statistic, Integer>(Statistic.class);
        final ItemStack[] armour = new ItemStack[4];
        ItemStack itemInHand;
        Scoreboard scoreboard;

        StandInPlayer(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean isOnline() {
            return players.get(name) == this;
        }

        public void sendMessage(String message) {
            print("[" + name + "] " + message);
        }

        /**
         * Only nodes added by the perm line count; Bukkit also grants nodes by their plugin.yml
         * defaults, such as default true.
         */
        public boolean hasPermission(String node) {
            return permissions.contains(node);
        }

        public int getStatistic(Statistic statistic) {
            return statistics.getOrDefault(statistic, 0);
        }

        public void setStatistic(Statistic statistic, int newValue) {
            statistics.put(statistic, newValue);
        }

        public void setScoreboard(Scoreboard scoreboard) {
            this.scoreboard = scoreboard;
        }

        public PlayerInventory getInventory() {
            return this;
        }

        public ItemStack getItemInHand() {
            return itemInHand;
        }

        public ItemStack getHelmet() {
            return armour[0];
        }

        public ItemStack getChestplate() {
            return armour[1];
        }

        public ItemStack getLeggings() {
            return armour[2];
        }

        public ItemStack getBoots() {
            return armour[3];
        }
    }
}
