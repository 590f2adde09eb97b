// Stand-in of the Bukkit API for running VenusPouches here: an online player, who stands in the world "world".
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView view = new InventoryView(this, inventory);

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    // an op has every permission, and nobody else has any
    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print(name, message);
    }

    /**
     * The fade and stay times are ignored here; the title is only printed.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        Bukkit.getServer().print(name, "title: " + title + " | " + subtitle);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public void openInventory(Inventory inventory) {
        view = new InventoryView(this, inventory);
        Bukkit.getServer().print(name, "opens " + inventory);
    }

    public void closeInventory() {
        view = new InventoryView(this, inventory);
        Bukkit.getServer().print(name, "closes the inventory");
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // sounds are only heard, and nobody hears here
    }

    /**
     * The location is always 0.5, 64, 0.5 in the world named world here, unlike Bukkit, where it
     * is wherever the player stands.
     */
    public Location getLocation() {
        return new Location(getWorld(), 0.5, 64, 0.5);
    }

    public World getWorld() {
        return Bukkit.getWorld("world");
    }
}
