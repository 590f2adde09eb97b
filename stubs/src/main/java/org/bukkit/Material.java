// Stand-in of the Bukkit API for running VenusPouches here: only the materials that its files name.
package org.bukkit;

public enum Material {
    AIR, BARRIER, CHEST, ENDER_CHEST, GLASS, GOLD_INGOT
}
