// Stand-in of the Bukkit API for running VenusPouches here: one world whose blocks are AIR until set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + ", " + y + ", " + z, key -> new Block(this, x, y, z));
    }

    // the stand-in spawns armor stands only
    public <T> T spawn(Location location, Class<T> type) {
        Bukkit.getServer().print(name, "armor stand spawned at " + location);
        return type.cast(new ArmorStand(location));
    }

    /**
     * Only prints; Bukkit spawns an item entity here.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        Bukkit.getServer().print(name, item + " dropped at " + location);
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        // particles are only drawn, and nothing is drawn here
    }
}
