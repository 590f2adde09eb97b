// Stand-in of the Bukkit API for running VenusPouches here, not Bukkit itself: each call goes to the stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static String getVersion() {
        return server.getVersion();
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players;
    }

    /**
     * Only an exact name, ignoring case, is found here, unlike Bukkit, which also matches a player
     * by the start of the name.
     */
    public static Player getPlayer(String name) {
        for (Player player : server.players) {
            if (player.getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public static void broadcastMessage(String message) {
        for (Player player : server.players) player.sendMessage(message);
        server.console.sendMessage(message);
    }

    public static World getWorld(String name) {
        return server.world.getName().equals(name) ? server.world : null;
    }

    /**
     * The owner argument is ignored in this stub.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }
}
