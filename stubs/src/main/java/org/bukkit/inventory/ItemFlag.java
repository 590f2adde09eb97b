// Stand-in of the Bukkit API for running VenusPouches here: only the flag that it sets.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}
