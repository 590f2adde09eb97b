// Stand-in of the Bukkit API for running VenusPouches here: a player's 36 slots, the first 9 the hotbar, and an off hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private final Inventory offHand = new Inventory(1, "Off hand");
    private int heldSlot;

    public PlayerInventory() {
        super(36, "Inventory");
    }

    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }

    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldSlot);
        return item != null ? item : new ItemStack(Material.AIR);
    }

    public ItemStack getItemInOffHand() {
        ItemStack item = offHand.getItem(0);
        return item != null ? item : new ItemStack(Material.AIR);
    }
}
