/*
 * Greets server operators on join with a banner showing the plugin version, choosing its wording
 * by substring checks on Bukkit.getVersion(). Each listed 1.8, 1.10, 1.11 and 1.12 match sends the
 * same banner and a formatted resource line. Any other server string also gets two lines saying
 * the menu command is not available there. Non-operators receive nothing.
 */
package dorbeza.me.events;

import dorbeza.me.Main;
import dorbeza.me.utils.ColorUtil;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Listens for player joins and only sends chat messages, changing no game state.
 */
public class JoinEvent implements Listener {

    /**
     * Read from Main.version once, when the class is initialised.
     */
    private static String version = Main.version;

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {

        // Only operators get the banner; the isOp check below skips everyone else.
        Player p = e.getPlayer();

        if (p.isOp()) {
            // The checks run in order, so a 1.12.2 server stops at the first branch even though
            // "1.12" would also match it. The output is identical either way.
            if (Bukkit.getVersion().contains("1.12.2")) {
                // Empty lines frame the banner in chat.
                p.sendMessage("");
                // ColorUtil turns the & codes into colour codes before sending.
                p.sendMessage(ColorUtil.translate("&e[&6!&e] &6&lVENUS POUCHES &e&l" + version + " &e[&6!&e]"));
                p.sendMessage(ColorUtil.translate("§6&nhttps://resource.example/"));
                p.sendMessage("");
            } else if (Bukkit.getVersion().contains("1.12.1")) {
                p.sendMessage("");
                p.sendMessage(ColorUtil.translate("&e[&6!&e] &6&lVENUS POUCHES &e&l" + version + " &e[&6!&e]"));
                p.sendMessage(ColorUtil.translate("§6&nhttps://resource.example/"));
                p.sendMessage("");
            } else if (Bukkit.getVersion().contains("1.12")) {
                p.sendMessage("");
                p.sendMessage(ColorUtil.translate("&e[&6!&e] &6&lVENUS POUCHES &e&l" + version + " &e[&6!&e]"));
                p.sendMessage(ColorUtil.translate("§6&nhttps://resource.example/"));
                p.sendMessage("");
            } else if (Bukkit.getVersion().contains("1.8.7")) {
                p.sendMessage("");
                p.sendMessage(ColorUtil.translate("&e[&6!&e] &6&lVENUS POUCHES &e&l" + version + " &e[&6!&e]"));
                p.sendMessage(ColorUtil.translate("§6&nhttps://resource.example/"));
                p.sendMessage("");
            } else if (Bukkit.getVersion().contains("1.8.8")) {
                p.sendMessage("");
                p.sendMessage(ColorUtil.translate("&e[&6!&e] &6&lVENUS POUCHES &e&l" + version + " &e[&6!&e]"));
                p.sendMessage(ColorUtil.translate("§6&nhttps://resource.example/"));
                p.sendMessage("");
            } else if (Bukkit.getVersion().contains("1.10.0")) {
                p.sendMessage("");
                p.sendMessage(ColorUtil.translate("&e[&6!&e] &6&lVENUS POUCHES &e&l" + version + " &e[&6!&e]"));
                p.sendMessage(ColorUtil.translate("§6&nhttps://resource.example/"));
                p.sendMessage("");
            } else if (Bukkit.getVersion().contains("1.10.2")) {
                p.sendMessage("");
                p.sendMessage(ColorUtil.translate("&e[&6!&e] &6&lVENUS POUCHES &e&l" + version + " &e[&6!&e]"));
                p.sendMessage(ColorUtil.translate("§6&nhttps://resource.example/"));
                p.sendMessage("");
            } else if (Bukkit.getVersion().contains("1.11")) {
                p.sendMessage("");
                p.sendMessage(ColorUtil.translate("&e[&6!&e] &6&lVENUS POUCHES &e&l" + version + " &e[&6!&e]"));
                p.sendMessage(ColorUtil.translate("§6&nhttps://resource.example/"));
                p.sendMessage("");
            } else {
                p.sendMessage("");
                p.sendMessage(ColorUtil.translate("&e[&6!&e] &6&lVENUS POUCHES &e&l" + version + " &e[&6!&e]"));
                // This refers to the menu command routed to GuiManager_v1_12 in the command
                // handler.
                p.sendMessage(ColorUtil.translate("&c/pouch gui is not available in your server version"));
                p.sendMessage(ColorUtil.translate("&can update for this is coming soon!"));
                p.sendMessage(ColorUtil.translate("§6&nhttps://resource.example/"));
                p.sendMessage("");
            }
        }
    }
}
