// Stand-in of the Bukkit API for running VenusPouches here: only the particles that it spawns.
package org.bukkit;

public enum Particle {
    DRAGON_BREATH, EXPLOSION_LARGE, FIREWORKS_SPARK, FLAME, VILLAGER_HAPPY
}
