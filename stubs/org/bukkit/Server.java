// Stand-in for the Bukkit server and its API: loads the plug-in, runs its commands and ticks.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File folder;
    private final World world = new World();
    private final CommandSender console = new CommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private JavaPlugin plugin;

    public Server(File folder) {
        this.folder = folder;
    }

    /** Loads the plug-in that plugin.yml on the classpath names, then enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
        declared.forEach((name, values) -> commands.put(name, new PluginCommand(values.get("usage"))));

        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        File dataFolder = new File(folder, "plugins/" + description.get("name"));
        dataFolder.getParentFile().mkdirs();
        plugin.init(this, dataFolder);
        plugin.onLoad();
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugins() {
        // Only the single loaded plug-in is disabled, so calling this before loadPlugin throws a
        // NullPointerException, whereas Bukkit's disablePlugins then simply has nothing to
        // disable.
        plugin.onDisable();
        tasks.clear();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * This is always the one world created with the server, whereas a Bukkit server lists every
     * loaded world.
     */
    public List<World> getWorlds() {
        return List.of(world);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** Runs "label args..." from the sender; false for an unknown command. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    public void schedule(BukkitRunnable task) {
        tasks.add(task);
    }

    /** One tick: the due tasks run, then every live entity moves. */
    public void tick() {
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (!task.tick()) {
                tasks.remove(task);
            }
        }
        for (Entity entity : world.getEntities()) {
            entity.tick();
        }
    }
}
