// Stand-in of the Bukkit API for running VenusPouches here: what owns an inventory.
package org.bukkit.inventory;

/**
 * Unlike Bukkit, declares no getInventory().
 */
public interface InventoryHolder {
}
