// Stand-in of the Bukkit API for running VenusPouches here: the stand-in world is always loaded.
package org.bukkit;

public class Chunk {

    public boolean load() {
        // Always true; Bukkit returns whether the chunk could be loaded.
        return true;
    }
}
