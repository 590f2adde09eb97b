// Stand-in of the Bukkit API for running VenusPouches here: a titled row of slots.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Bukkit;

public class Inventory {
    private final ItemStack[] items;
    final String name;

    public Inventory(int size, String name) {
        this.items = new ItemStack[size];
        this.name = name;
    }

    // the API of 1.14 and later has no Inventory.getName
    public String getName() {
        if (!Bukkit.getVersion().matches(".*MC: 1\\.([89]|1[0-3])\\b.*")) throw new NoSuchMethodError("org.bukkit.inventory.Inventory.getName()");
        return name;
    }

    public int getSize() {
        return items.length;
    }

    // an item whose amount has reached 0 leaves its slot
    public ItemStack getItem(int slot) {
        if (items[slot] != null && items[slot].getAmount() <= 0) items[slot] = null;
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    // into the first empty slot; with none, the item is handed back under its argument index
    public HashMap<Integer, ItemStack> addItem(ItemStack item) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        // Unlike Bukkit, never tops up matching stacks or splits by maximum stack size.
        for (int slot = 0; slot < items.length; slot++) {
            if (getItem(slot) == null) {
                items[slot] = item;
                return left;
            }
        }
        left.put(0, item);
        return left;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name);
        for (int slot = 0; slot < items.length; slot++) {
            if (getItem(slot) != null) text.append("\n  ").append(slot).append(": ").append(items[slot]);
        }
        return text.toString();
    }
}
