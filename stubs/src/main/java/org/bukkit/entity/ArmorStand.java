// Stand-in of the Bukkit API for running VenusPouches here: an armor stand, whose name shows as a hologram.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class ArmorStand {
    private final Location location;
    private String name;

    public ArmorStand(Location location) {
        this.location = location;
    }

    public void setCustomName(String name) {
        this.name = name;
        Bukkit.getServer().print("world", "armor stand at " + location + " named " + name);
    }

    /**
     * Only prints; Bukkit removes the entity from its world.
     */
    public void remove() {
        Bukkit.getServer().print("world", "armor stand " + name + " removed");
    }

    // how the stand is drawn, and nothing is drawn here
    public void setGravity(boolean gravity) {
    }

    public void setSmall(boolean small) {
    }

    public void setVisible(boolean visible) {
    }

    public void setCustomNameVisible(boolean visible) {
    }
}
