// Stand-in server: loads the plugin and runs console lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final World world = new World();
    private final Map<String, Player> players = new HashMap<>();
    private final List<Object> listeners = new ArrayList<>();
    private final JavaPlugin plugin;

    public Server(File pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.server = this;
        plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
        for (String name : ((Map<String, ?>) description.get("commands")).keySet()) {
            plugin.commands.put(name, new Command());
        }
        plugin.onEnable();
    }

    /**
     * Returns the server itself, unlike Bukkit, where getPluginManager gives a separate
     * PluginManager.
     */
    public Server getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored here; Bukkit ties each registered listener to its plugin.
     */
    public void registerEvents(Object listener, Object plugin) {
        listeners.add(listener);
    }

    public void run(String line) throws Exception {
        String[] words = line.split(" ");
        if (words[0].equals("rain")) {
            world.storm = words[1].equals("on");
        } else if (words[0].equals("roof")) {
            world.roofY = Integer.parseInt(words[1]);
        } else if (words[0].startsWith("/")) {
            runCommand(new CommandSender("console"), words);
        } else {
            Player player = players.computeIfAbsent(words[0], name -> new Player(name, world));
            switch (words[1]) {
                case "op" -> player.op = true;
                case "look" -> {
                    player.yaw = Double.parseDouble(words[2]);
                    player.pitch = Double.parseDouble(words[3]);
                }
                case "sneak", "unsneak" -> callEvent(new PlayerToggleSneakEvent(player, words[1].equals("sneak")));
                default -> runCommand(player, Arrays.copyOfRange(words, 1, words.length));
            }
        }
    }

    private void runCommand(CommandSender sender, String[] words) {
        Command command = plugin.getCommand(words[0].substring(1));
        command.executor.onCommand(sender, command, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
    }

    private void callEvent(Object event) throws Exception {
        for (Object listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Every public @EventHandler method whose first parameter accepts the event is
                // called, without Bukkit's priority ordering or ignoreCancelled handling.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            server.run(input.nextLine());
        }
    }
}
