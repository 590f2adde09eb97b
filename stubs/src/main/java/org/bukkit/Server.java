// Stand-in of a Bukkit server for running VenusPouches here, not Minecraft: it loads the plug-in, runs typed lines
// as players and the console, fires events, runs scheduled tasks by ticks and prints what each one sees.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final String version;
    private final PrintStream out;
    final List<Player> players = new ArrayList<>();
    final World world = new World("world");
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            print("console", message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public Server(String version, PrintStream out) {
        this.version = version;
        this.out = out;
        // Each new Server replaces the global one, whereas Bukkit.setServer throws once a server
        // is set; this lets every test start a new server in one JVM.
        Bukkit.server = this;
    }

    // java -jar bukkit-standin.jar [version], in the server folder: loads plugins/*.jar, then reads typed lines
    public static void main(String[] args) throws Exception {
        Server server = new Server(args.length > 0 ? args[0] : "1.16.5", System.out);
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.trim().isEmpty()) server.type(line.trim());
        }
        server.stop();
    }

    /**
     * Keeps the "(MC: version)" part of a Bukkit version string, so code that reads the game
     * version from it still finds it there.
     */
    public String getVersion() {
        return "Stand-in (MC: " + version + ")";
    }

    // loads the plug-in whose plugin.yml the loader holds, after writing bStats's config with bStats switched off
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws ReflectiveOperationException, IOException {
        // Bukkit itself writes no bStats file; here the file is created switched off when missing,
        // before the plug-in loads.
        File bStats = new File("plugins/bStats/config.yml");
        if (!bStats.exists()) {
            bStats.getParentFile().mkdirs();
            Files.write(bStats.toPath(), "enabled: false\n".getBytes(StandardCharsets.UTF_8));
        }
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name.toLowerCase(), new PluginCommand());
        }
        plugins.add(plugin);
        plugin.enable((String) description.get("name"));
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            // Unknown commands echo the whole line after "Unknown command: " instead of the
            // server's usual unknown-command message; the tests read paid amounts from this line.
            sender.sendMessage("Unknown command: " + commandLine);
            return false;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            error("Could not run /" + commandLine, e);
            return false;
        }
    }

    // one typed line: join NAME [op], NAME: ACTION, /COMMAND (the console's), wait TICKS
    public void type(String line) {
        String[] words = line.split(" ");
        Player player = words[0].endsWith(":") ? Bukkit.getPlayer(words[0].substring(0, words[0].length() - 1)) : null;
        if (words[0].equals("join")) {
            Player joined = new Player(words[1], words.length > 2 && words[2].equals("op"));
            players.add(joined);
            print("console", joined.getName() + " joined the game");
            pluginManager.callEvent(new PlayerJoinEvent(joined));
        } else if (words[0].equals("wait")) {
            for (int tick = 0; tick < Integer.parseInt(words[1]); tick++) scheduler.tick();
        } else if (line.startsWith("/")) {
            dispatchCommand(console, line.substring(1));
        } else if (player != null) {
            act(player, line.substring(words[0].length()).trim());
        } else {
            print("console", "Cannot read the line: " + line);
        }
    }

    // a player's action: /COMMAND, click SLOT, hold SLOT, use [block [X Y Z]], inventory
    private void act(Player player, String action) {
        String[] words = action.split(" ");
        if (action.startsWith("/")) {
            dispatchCommand(player, action.substring(1));
        } else if (words[0].equals("click")) {
            InventoryView view = player.getOpenInventory();
            int slot = Integer.parseInt(words[1]);
            ItemStack item = view.getTopInventory().getItem(slot);
            InventoryClickEvent event = new InventoryClickEvent(view, slot);
            pluginManager.callEvent(event);
            // An uncancelled click moves the whole stack straight into the player's inventory,
            // rather than onto the cursor as in the game.
            if (!event.isCancelled() && item != null && view.getTopInventory() != player.getInventory()) {
                view.getTopInventory().setItem(slot, null);
                player.getInventory().addItem(item);
            }
        } else if (words[0].equals("hold")) {
            player.getInventory().setHeldItemSlot(Integer.parseInt(words[1]));
        } else if (words[0].equals("use")) {
            ItemStack item = player.getInventory().getItemInMainHand();
            Block clicked = words.length > 4 ? world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]))
                    : player.getLocation().add(0, -1, 0).getBlock();
            boolean onBlock = words.length > 1 && words[1].equals("block");
            pluginManager.callEvent(new PlayerInteractEvent(player, onBlock ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR,
                    item.getType() == Material.AIR ? null : item, onBlock ? clicked : null));
        } else if (words[0].equals("inventory")) {
            print(player.getName(), player.getInventory().toString());
        } else {
            print("console", "Cannot read the action: " + action);
        }
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) plugin.disable();
    }

    // what one player, the console or the world sees, a line each
    public void print(String whom, String text) {
        for (String line : text.split("\n", -1)) out.println("[" + whom + "] " + line);
    }

    public void error(String what, Throwable e) {
        print("console", what + ": " + e);
        e.printStackTrace();
    }
}
