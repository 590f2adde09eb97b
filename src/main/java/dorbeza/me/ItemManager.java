/*
 * Edits one wrapped ItemStack in place: each setter changes that stack and returns the builder so
 * calls can chain, and build hands back the same stack, not a copy.
 */
package dorbeza.me;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemManager {

    private ItemStack itemStack;

    public ItemManager(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    @SuppressWarnings("deprecation")
    public ItemManager setData(short data) {
        itemStack.setDurability(data);
        return this;
    }

    public ItemManager setDisplayName(String name) {
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(name);
        // The meta must be stored back, since the one from getItemMeta may be a copy whose new
        // name would otherwise never reach the stack.
        itemStack.setItemMeta(itemMeta);
        return this;
    }

    public ItemStack build() {
        return itemStack;
    }
}
