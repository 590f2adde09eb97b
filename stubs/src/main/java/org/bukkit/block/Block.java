// Stand-in of the Bukkit API for running VenusPouches here: a block of the stand-in world.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    /**
     * Unlike Bukkit, setType also prints each change as a line of the world.
     */
    public void setType(Material type) {
        this.type = type;
        Bukkit.getServer().print(world.getName(), "block at " + x + ", " + y + ", " + z + " set to " + type);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }
}
