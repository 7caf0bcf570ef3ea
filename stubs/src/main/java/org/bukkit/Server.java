// Stand-in for Paper's server: it loads the plug-in named by plugin.yml, then reads one action a
// line from the console and prints what the players and the console would see and hear.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final World world = new World("world");
    private final CommandSender console = new CommandSender("console");

    /** Enables the plug-in whose plugin.yml is on the classpath, with its data in folder/plugins. */
    @SuppressWarnings("unchecked")
    public Server(File folder, PrintStream out) throws IOException, ReflectiveOperationException {
        this.out = out;
        Bukkit.server = this;
        Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        ((Map<String, Map<String, String>>) description.get("commands")).forEach(
                (name, command) -> commands.put(name, new PluginCommand(name, command.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"))
                .getConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        new Server(new File("."), System.out).run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /** Reads console lines until the input ends. */
    public void run(BufferedReader in) throws IOException, ReflectiveOperationException {
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                handle(line);
            }
        }
    }

    private void handle(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split("\\s+");
        String name = words[0].equals("op") && words.length == 2 ? words[1] : words[0];
        Player player = players.get(name);
        if (words[0].startsWith("/")) {
            dispatch(console, words, 0);
        } else if (words.length < 2) {
            print("Cannot read: " + line);
        } else if (words[0].equals("join") && words.length == 2) {
            players.put(words[1], new Player(words[1], new Location(world, 0, 64, 0)));
            print(words[1] + " joined the game");
        } else if (player == null) {
            print("No player has joined as " + name);
        } else if (words[0].equals("op")) {
            player.setOp(true);
            print(name + " is now an operator");
        } else if (words[1].startsWith("/")) {
            dispatch(player, words, 1);
        } else if (words.length == 2 && words[1].equals("sneak")) {
            player.setSneaking(!player.isSneaking());
            print("[" + name + "] " + (player.isSneaking() ? "sneaking" : "not sneaking"));
        } else if (words.length == 3 && words[1].equals("slot") && words[2].matches("[0-8]")) {
            int slot = Integer.parseInt(words[2]);
            // Here the selection is printed before the event fires, and the event cannot be
            // cancelled; in Paper, PlayerItemHeldEvent is cancellable and fires before the held
            // slot changes.
            player.getInventory().setHeldItemSlot(slot);
            pluginManager.callEvent(new PlayerItemHeldEvent(player, slot));
        } else if (words.length == 2 && words[1].equals("swap")) {
            PlayerSwapHandItemsEvent event = new PlayerSwapHandItemsEvent(player);
            pluginManager.callEvent(event);
            print("[" + name + "] " + (event.isCancelled() ? "swap cancelled" : "hands swapped"));
        } else {
            print("Cannot read: " + line);
        }
    }

    private void dispatch(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        PluginCommand command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
        }
    }

    public void print(String line) {
        out.println(line);
    }

    /**
     * The lookup is exact and case-sensitive; Bukkit's getPlayer also falls back to a
     * case-insensitive match on the start of a name.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }
}
